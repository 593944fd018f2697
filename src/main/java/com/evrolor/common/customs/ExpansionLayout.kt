package com.evrolor.common.customs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.evrolor.talretor.R.styleable as StyleableIds

/**
 * An animated view that can be expanded or collapsed.
 */
class ExpansionLayout(
    context: Context,
    attrs: AttributeSet?,
) : NestedScrollView(context, attrs) {

    private var expanded: Boolean = false

    /**
     * Non-null only while an animated expand or collapse runs; HeightSyncListener skips syncing
     * while it is set.
     */
    private var animator: Animator? = null

    private val expandListeners = mutableListOf<Any>()
    private val collapseListeners = mutableListOf<Any>()

    init {
        initAttributes(context, attrs)
    }

    /**
     * Request collapsing of the expanded container.
     * @param animated If true, the collapse action will be animated. Instantaneous otherwise.
     * @see isExpanded
     */
    fun collapse(animated: Boolean) {
        // No-op when disabled or already collapsed, so listeners fire once per real change.
        if (!isEnabled || !expanded) return
        notifyExpandListeners(false)
        if (animated) {
            // Animates this layout's own height, not the child's, from its current value down to
            // 0.
            val anim = ValueAnimator.ofFloat(1f * height, 0.0f)
            anim.addUpdateListener {
                val value = it.animatedValue as Float
                setHeight(value)
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animator = null
                    notifyCollapseListeners()
                }
            })
            // The flag flips before the animation runs, so isExpanded reports the target state
            // throughout it.
            expanded = false
            animator?.cancel()
            animator = anim
            anim.start()
        } else {
            setHeight(0.0f)
            expanded = false
            notifyCollapseListeners()
        }
    }

    /**
     * Adds the single direct child; throws if a child is already present.
     */
    override fun addView(child: View) {
        // Every addView overload enforces a single child, because heights are read from child 0
        // only.
        if (childCount > 0) error("ExpansionLayout can host only one direct child")
        super.addView(child)
        attachChildLayoutListener()
    }

    /**
     * Request expanding of the collapsed container.
     * @param animated If true, the expand action will be animated. Instantaneous otherwise.
     * @param endListener This listener will be called at the end of expanding, if [animated] is true.
     * @see isExpanded
     */
    fun expand(animated: Boolean, endListener: (() -> Unit)? = null) {
        if (!isEnabled || expanded) return
        notifyExpandListeners(true)
        if (animated) {
            // Target is the child's height when the animation starts; later child size changes are
            // applied by HeightSyncListener once it ends.
            val anim = ValueAnimator.ofFloat(1f * height, 1f * getChildAt(0).height)
            anim.addUpdateListener {
                val value = it.animatedValue as Float
                setHeight(value)
            }
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    endListener?.invoke()
                    animator = null
                    notifyCollapseListeners()
                }
            })
            expanded = true
            animator?.cancel()
            animator = anim
            anim.start()
        } else {
            setHeight(1f * getChildAt(0).height)
            expanded = true
            notifyCollapseListeners()
        }
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        requestDisallowInterceptTouchEvent(true)
        val attributes = attrs?.let { context.obtainStyledAttributes(it, StyleableIds.ExpansionLayout) }
        if (attributes != null) {
            expanded = attributes.getBoolean(StyleableIds.ExpansionLayout_expansion_expanded, expanded)
            attributes.recycle()
        }
    }

    /**
     * @return True if this layout is expanded, false otherwise.
     * @see expand
     * @see collapse
     */
    fun isExpanded(): Boolean = expanded

    fun attachChildLayoutListener() {
        // Called after super.addView, so child 0 is the child just added.
        if (childCount == 0) return
        val child = getChildAt(0)
        child.viewTreeObserver.addOnPreDrawListener(InitialLayoutListener(child, this))
    }

    /**
     * Notify expand listeners before the layout starts expanding or collapsing.
     */
    fun notifyExpandListeners(willBeExpanded: Boolean) {
        // The listener type was lost and nothing adds listeners, so both lists stay empty.
        expandListeners.forEach { }
    }

    /**
     * Notify collapse listeners when expanding or collapsing has finished.
     */
    fun notifyCollapseListeners() {
        collapseListeners.forEach { }
    }

    /**
     * When view attaches to the window, sets the height to zero if collapsed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A collapsed layout starts at height 0 regardless of the child's size.
        if (!expanded) {
            setHeight(0.0f)
        }
    }

    /**
     * Reapplies the saved flag without animation; a non-Bundle state goes straight to the
     * superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            if (state.getBoolean("expanded")) {
                expand(false)
            } else {
                collapse(false)
            }
            super.onRestoreInstanceState(state.getParcelable("super"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Superclass state is stored under "super" beside the flag, matching the keys read in
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("super", super.onSaveInstanceState())
            putBoolean("expanded", expanded)
        }
    }

    /**
     * Adds the single direct child; throws if a child is already present.
     */
    override fun addView(child: View, index: Int) {
        if (childCount > 0) error("ExpansionLayout can host only one direct child")
        super.addView(child, index)
        attachChildLayoutListener()
    }

    /**
     * Adds the single direct child; throws if a child is already present.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        if (childCount > 0) error("ExpansionLayout can host only one direct child")
        super.addView(child, params)
        attachChildLayoutListener()
    }

    /**
     * Adds the single direct child; throws if a child is already present.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (childCount > 0) error("ExpansionLayout can host only one direct child")
        super.addView(child, index, params)
        attachChildLayoutListener()
    }

    class InitialLayoutListener(
        private val view: View,
        private val layout: ExpansionLayout,
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removed on the first call so this setup runs once, at the first draw after the child
            // is laid out.
            view.viewTreeObserver.removeOnPreDrawListener(this)
            if (layout.isExpanded()) {
                layout.setHeight(1f * view.height)
            }
            // From here on, each child layout change resizes this layout while expanded and not
            // animating.
            view.addOnLayoutChangeListener(HeightSyncListener(layout))
            return true
        }

        class HeightSyncListener(private val layout: ExpansionLayout) : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                if (layout.isExpanded() && layout.animator == null) {
                    val height = bottom - top
                    // Posted so the height change is applied after the current layout pass rather
                    // than during it.
                    layout.post { layout.setHeight(1f * height) }
                }
            }
        }
    }
}

/**
 * Reassigning layoutParams triggers a relayout; nothing happens before the view has params. The
 * height truncates, e.g. 120.7f becomes 120.
 */
private fun ExpansionLayout.setHeight(height: Float) {
    this.layoutParams?.let {
        it.height = height.toInt()
        this.layoutParams = it
    }
}
