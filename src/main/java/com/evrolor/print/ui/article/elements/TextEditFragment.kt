/*
 * Edits a plain text element capped at maxLength characters and shows how many characters remain.
 * The starting text comes from the fragment arguments and is cut to the cap when the view is
 * created. Every edit is copied into the TextElement and reported to the host listener so it can
 * refresh its save button, and the host reads the result through getTextElement and isTextValid.
 */
package com.evrolor.print.ui.article.elements

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.TextElementBinding
import app.article.inject.TextEditFragmentBase
import app.journal.element.TextElement
import extras.NullableStringBundleExtra
import app.resources3.StringIds
import com.evrolor.common.CommonConst

class TextEditFragment : TextEditFragmentBase<TextElement>() {

    private lateinit var textElement: TextElement
    private var _binding: TextElementBinding? = null
    private val binding get() = _binding!!

    /**
     * Read in onViewCreated for the input filter and the initial cut, and on every edit for the
     * counter; a change made after onViewCreated does not reach the filter already installed.
     */
    var maxLength = 1000

    override val screenName: String = CommonConst.ANALYTICS_VALUE_SCREEN_TEXT_EDIT

    fun getTextElement(): TextElement = textElement

    fun isTextValid(): Boolean {
        return textElement.validate()
    }

    /**
     * Both range callbacks are left empty in this editor.
     */
    override fun onRangeChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {}

    override fun onRangeRemoved(hour: Int, min: Int) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity.supportActionBar?.setTitle(getString(app.resources6.StringIds.main_note))
        // Null arguments or a missing text start the editor with an empty string.
        textElement = TextElement(arguments?.text ?: "")
        _binding = TextElementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // Over-long starting text keeps only its first maxLength characters and is then trimmed at
        // both ends, so it can end up shorter. For example, 1005 characters lose their last 5, and
        // any whitespace at either end of the remaining 1000 goes too.
        if (textElement.text.length > maxLength) {
            textElement.text = textElement.text.dropLast(textElement.text.length - maxLength).trim()
        }
        binding.etText.setText(textElement.text)
        // Places the cursor after the last character.
        binding.etText.setSelection(textElement.text.length)

        // Remaining characters until the limit
        binding.tvTextLimit.text = (maxLength - textElement.text.length).toString()
        binding.etText.addTextChangedListener(object : TextWatcher {
            // Every change copies the full text into the element and refreshes both the counter
            // and the host's save button; with the default cap, 12 characters show 988.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.tvTextLimit.text = (maxLength - s.toString().length).toString()
                textElement.text = s.toString()
                listener.updateSaveButton()
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    companion object {

        private val TEXT_EXTRA_KEY = NullableStringBundleExtra("EXTRA_TEXT")

        var Bundle.text: String? by TEXT_EXTRA_KEY

        fun newInstance(text: String?) = TextEditFragment().apply {
            arguments = Bundle().apply {
                this.text = text
            }
        }
    }
}
