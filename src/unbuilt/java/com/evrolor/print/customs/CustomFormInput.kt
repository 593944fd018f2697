/*
 * Wraps a text field (et) in the til container, which holds the hint, error and counter, plus a
 * collapsed "+ title" button, all configured from XML attributes read once in init.
 * updateLayoutState chooses between them: an optional, empty, unexpanded field shows only the
 * button. Tapping the button expands the field, lays it out again and asks for the keyboard. Text
 * changes, focus loss and editor actions are forwarded to the nullable callbacks, and DONE hides
 * the keyboard and moves focus onto a helper view. Child view state travels inside this view's own
 * Bundle rather than through the shared state container.
 */
package com.evrolor.print.customs

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.evrolor.common.bean.IValidationField
import com.evrolor.image.stickers.Emoji
import app.ui.binding3.CustomFormInputBinding
import extensions.addFilter
import extensions.addTextChangeListener
import extensions.childViews
import extensions.hideKeyboard
import extensions.setGone
import extensions.setVisible
import extensions.show
import extensions.showKeyboard
import resources.R
import app.ui.DimensionUtils
import utils.setDebouncedClickListener

class CustomFormInput @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CustomFormInputBinding

    var onTextChanged: ((String) -> Unit)? = null
    var onLostFocus: ((String) -> Unit)? = null
    /**
     * Receives every editor action, including DONE, which it gets only after focus has already
     * moved away.
     */
    var onEditorAction: ((Int, KeyEvent?) -> Boolean)? = null

    val previousValue: String? = null

    val string: String
        get() = binding.et.text.toString()
    val text: String
        get() = binding.et.text?.toString() ?: ""

    /**
     * Required attribute: construction throws IllegalStateException when it is missing, so every
     * instance has a key.
     */
    val key: String

    var expanded: Boolean
    var required: Boolean
    /**
     * Original padding of et, captured before updateLayoutState first adds icon space, so repeated
     * calls add 40dp to this base instead of piling up.
     */
    private val paddingTop: Int
    private val paddingBottom: Int
    private val paddingLeft: Int
    private val paddingRight: Int
    private val showIcon: Boolean
    private val showEmoji: Boolean

    /**
     * Stays null unless the maxLength attribute is positive; it controls both the length filter
     * and the character counter.
     */
    private var maxLength: Int? = null


    var field: IValidationField? = null

    init {
        binding = CustomFormInputBinding.inflate(LayoutInflater.from(context), this)
        elevation = 0F
        clipChildren = false

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFormInput)
        key = typedArray.getString(R.styleable.CustomFormInput_key) ?: throw IllegalStateException("a field must have a key")
        val hint = typedArray.getString(R.styleable.CustomFormInput_layout_hint)
        required = typedArray.getBoolean(R.styleable.CustomFormInput_isRequired, true)
        expanded = typedArray.getBoolean(R.styleable.CustomFormInput_isInitiallyExpanded, true)
        val text = typedArray.getString(R.styleable.CustomFormInput_android_text)
        val imeOptions = typedArray.getInt(R.styleable.CustomFormInput_android_imeOptions, -1)
        typedArray.getInt(R.styleable.CustomFormInput_android_maxLength, -1).let {
            if (it > 0) maxLength = it
        }
        val inputType = typedArray.getInt(R.styleable.CustomFormInput_android_inputType, -1)
        val nextFocusDown = typedArray.getInt(R.styleable.CustomFormInput_android_nextFocusDown, -1)
        binding.et.isFocusable = typedArray.getBoolean(R.styleable.CustomFormInput_android_focusable, true)
        val embeddedIcon = typedArray.getDrawable(R.styleable.CustomFormInput_cfi_icon)
        showIcon = typedArray.getBoolean(R.styleable.CustomFormInput_show_icon, false)
        val embeddedEmoji = typedArray.getString(R.styleable.CustomFormInput_cfi_emoji)
        showEmoji = typedArray.getBoolean(R.styleable.CustomFormInput_show_emoji, false)

        // required has already been read above, so the hint gets its asterisk from the attribute
        // value.
        hint?.let { setTitle(it) }
        text?.let { binding.et.setText(it) }

        embeddedIcon?.let { binding.ivIcon.setImageDrawable(it) }
        embeddedEmoji?.let { binding.emojiView.setEmoji(Emoji(it)) }

        if (imeOptions != -1) binding.et.imeOptions = imeOptions

        maxLength?.let {
            if (it > 0) {
                binding.et.addFilter(InputFilter.LengthFilter(it))
            }
        }

        if (inputType != -1) {
            binding.et.inputType = inputType
        }
        if (nextFocusDown != -1) {
            binding.et.nextFocusDownId = nextFocusDown
        }

        // Read after inflation but before updateLayoutState changes the right padding.
        paddingTop = binding.et.paddingTop
        paddingBottom = binding.et.paddingBottom
        paddingLeft = binding.et.paddingLeft
        paddingRight = binding.et.paddingRight

        updateLayoutState()

        binding.btnCollapsed.setDebouncedClickListener {
            expanded = true
            updateLayoutState()
            setFocus()
        }

        // Errors are cleared only once text is non-empty; emptying the field leaves any current
        // error in place.
        binding.et.addTextChangeListener { text ->
            if (text.isNotEmpty()) {
                binding.til.error = null
                binding.til.isErrorEnabled = false
            }
            onTextChanged?.invoke(text)
        }
        // Gaining focus puts the cursor at the end, and losing it reports the current text. The
        // counter is recomputed in both cases because it depends on focus.
        binding.et.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.et.setSelection(this@CustomFormInput.text.length)
            } else {
                onLostFocus?.invoke(this@CustomFormInput.text)
            }
            updateCounterEnabled()
        }
        // viewFocus is shown only by moveFocusToCollapsed and hides itself again once focus moves
        // on.
        binding.viewFocus.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) {
                binding.viewFocus.setGone()
            }
        }
        // DONE is always consumed, whatever the callback returns. Other actions return the
        // callback's answer, or false when no callback is set, so the default handling runs.
        binding.et.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                moveFocusToCollapsed()
                onEditorAction?.invoke(actionId, event)
                true
            } else {
                onEditorAction?.invoke(actionId, event) ?: false
            }
        }

        typedArray.recycle()
    }

    // children state is kept in this view's own saved state bundle
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state goes through the container; children are restored from the
        // Bundle in onRestoreInstanceState, so several instances whose children share ids do not
        // overwrite each other.
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Shows the full field when it is expanded, required or holding text, and otherwise only the
     * button. Example: optional, collapsed and empty gives the button only with no icon padding,
     * and once text exists the field stays shown even while expanded is false. Emoji wins over the
     * icon when both flags are set, and either one adds 40dp of right padding.
     */
    fun updateLayoutState() {
        val showBottomLayout = expanded || required || (binding.et.text?.isNotEmpty() == true)
        binding.btnCollapsed.setVisible(show = showBottomLayout.not())
        binding.til.setVisible(show = showBottomLayout)
        val etPadding = if (showBottomLayout && showEmoji) {
            binding.emojiView.visibility = VISIBLE
            binding.ivIcon.visibility = GONE
            DimensionUtils.dpToPx(context, 40)
        } else if (showBottomLayout && showIcon) {
            binding.emojiView.visibility = GONE
            binding.ivIcon.visibility = VISIBLE
            DimensionUtils.dpToPx(context, 40)
        } else {
            binding.emojiView.visibility = GONE
            binding.ivIcon.visibility = GONE
            0
        }
        binding.et.setPadding(paddingLeft, paddingTop, paddingRight + etPadding, paddingBottom)
    }

    /**
     * viewFocus is made visible before requesting focus because a view that is gone cannot take
     * focus.
     */
    fun moveFocusToCollapsed() {
        binding.et.hideKeyboard()
        binding.et.clearFocus()
        binding.viewFocus.show()
        binding.viewFocus.requestFocus()
    }

    fun setFocus() {
        // Deferred with post so the keyboard request runs after the visibility change made just
        // before it in the expand handler.
        binding.et.post { binding.et.showKeyboard() }
    }

    /**
     * Mirrors onSaveInstanceState: a Bundle is unpacked into child states and the wrapped super
     * state, and any other state object is passed to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var newState = state
        if (newState is Bundle) {
            val bundle = newState
            val sparseArray = bundle.getSparseParcelableArray<Parcelable>("SPARSE_STATE_KEY")
            if (sparseArray != null) {
                childViews().forEach { it.restoreHierarchyState(sparseArray) }
            }
            newState = bundle.getParcelable("SUPER_STATE_KEY")
        }
        super.onRestoreInstanceState(newState)
    }

    /**
     * These keys must match the ones read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("SUPER_STATE_KEY", super.onSaveInstanceState())
        val sparseArray = SparseArray<Parcelable>()
        childViews().forEach { it.saveHierarchyState(sparseArray) }
        bundle.putSparseParcelableArray("SPARSE_STATE_KEY", sparseArray)
        return bundle
    }

    /**
     * The counter shows only while et has focus and a positive maxLength is set.
     */
    fun updateCounterEnabled() {
        val max = maxLength
        binding.til.isCounterEnabled = binding.et.hasFocus() && max != null && max > 0
    }

    fun setOnClickListener(action: () -> Unit) {
        // Attaches the action to et, not to this view, and replaces any click listener set on et
        // earlier.
        binding.et.setOnClickListener { action.invoke() }
    }

    fun setTitle(title: String) {
        // required is read at call time: when it is true, "Name" gives the hint "Name *", and the
        // button always reads "+ Name". Changing required later does not refresh the hint until
        // setTitle runs again.
        val hint = if (required) {
            String.format("%s *", title)
        } else {
            title
        }
        binding.til.hint = hint

        val btnTitle = String.format("+ %s", title)
        binding.btnCollapsed.text = btnTitle
    }

}
