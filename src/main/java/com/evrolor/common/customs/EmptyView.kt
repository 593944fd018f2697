/*
 * Shows an icon, a message and an optional action button for empty or error screens. Defaults come
 * from fixed resources, XML attributes can override them, and public setters change them later.
 * showError fills all three parts from an ErrorDisplayable. It uses the neutral button the
 * ErrorDisplayable supplies, or a retry button when there is none. The action button is hidden,
 * and its listener cleared, whenever the needed text or callback is null.
 */
package com.evrolor.common.customs

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.EmptyViewBinding
import app.gallery.ErrorDisplayable
import app.res.DrawableResources
import app.res.StringResources
import com.evrolor.talretor.R.styleable as StyleableIds

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: EmptyViewBinding

    init {
        // These defaults remain whenever attrs is null or the matching attribute is absent.
        var drawable: Drawable? = ContextCompat.getDrawable(context, DrawableResources.icon_moon)
        var text: String = context.getString(StringResources.notifications_empty_notifications)

        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.EmptyView)
            drawable = styledAttrs.getDrawable(StyleableIds.EmptyView_evIcon) ?: drawable
            text = styledAttrs.getString(StyleableIds.EmptyView_evText) ?: text
            styledAttrs.recycle()
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the root is attached by the addView below, with layout
        // params that fill this layout.
        binding = EmptyViewBinding.inflate(inflater)

        binding.emptyIcon.setImageDrawable(drawable)
        binding.emptyText.text = text

        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showError(errorDisplayable: ErrorDisplayable, onRetry: (() -> Unit)?) {
        setText(errorDisplayable.getMessage(context))
        // The icon changes only when getIcon returns a value; otherwise the current icon stays.
        errorDisplayable.getIcon(context)?.let { setIcon(it) }

        // The elvis branch runs only when getNeutralButton returns null, because let yields Unit,
        // which is not null.
        errorDisplayable.getNeutralButton(context)
            ?.let { setNeutralButton(context.getString(it.title), it.action) }
            ?: setButtonAsRetry(onRetry)
    }

    /**
     * The button shows only when both text and action are non-null; otherwise it is hidden and its
     * click listener removed.
     */
    fun setNeutralButton(text: String?, action: (() -> Unit)?) {
        if (text != null && action != null) {
            binding.actionButton.text = text
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener { action.invoke() }
        } else {
            binding.actionButton.visibility = View.GONE
            binding.actionButton.setOnClickListener(null)
        }
    }

    /**
     * Same visibility rule as setNeutralButton, but the label is always the retry string.
     */
    fun setButtonAsRetry(retryCallback: (() -> Unit)?) {
        if (retryCallback != null) {
            binding.actionButton.text = context.getString(StringResources.main_retry)
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener { retryCallback.invoke() }
        } else {
            binding.actionButton.visibility = View.GONE
            binding.actionButton.setOnClickListener(null)
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.emptyIcon.setImageResource(icon)
    }

    fun setText(text: String) {
        binding.emptyText.text = text
    }

    /**
     * The icon's parent must be a ConstraintLayout, or the cast throws a ClassCastException.
     */
    fun setVerticalBias(bias: Float) {
        (binding.emptyIcon.layoutParams as ConstraintLayout.LayoutParams).verticalBias = bias
    }
}
