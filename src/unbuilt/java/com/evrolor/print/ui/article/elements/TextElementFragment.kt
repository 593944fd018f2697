/*
 * Edits the text of a TextElement received as JSON in one field, limited to maxLength characters,
 * with a label showing how many characters remain. onCreateView decodes the element. onViewCreated
 * shortens text that is too long, fills the field and adds a watcher that writes each change back
 * into the element and calls listener.verify(). getDataHolder and verify give the host that same
 * element.
 */
package com.evrolor.print.ui.article.elements

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.GsonBuilder
import com.evrolor.print.R
import com.evrolor.print.beans.elements.TextElement

import kotlinx.android.synthetic.main.fragment_text_element.view.*

class TextElementFragment : BaseElementFragment<TextElement>() {
    private lateinit var textElement: TextElement
    // Public and mutable, but the filter and the trimming read it only in onViewCreated, so a
    // change must happen before then to take full effect.
    var maxLength: Int = 1000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity.supportActionBar?.title = getString(R.string.main_note)
        val textElementString = arguments!!.getString("extra_element")
        // A null argument or a null Gson result falls back to an empty TextElement.
        textElement = textElementString?.let { GsonBuilder().create().fromJson(it, TextElement::class.java) }
                ?: TextElement("")
        return inflater.inflate(R.layout.fragment_text_element, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.et_text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // Example: 1005 characters with maxLength 1000 gives dropLast(5), which keeps the first
        // 1000; trim can then remove surrounding whitespace, leaving fewer.
        if (textElement.text.length > maxLength) {
            textElement.text = textElement.text.dropLast(textElement.text.length - maxLength).trim()
        }
        view.et_text.setText(textElement.text)
        view.et_text.setSelection(textElement.text.length)

        // Example: 940 characters gives a label of 60.
        view.tv_text_limit.text = (maxLength - textElement.text.length).toString()

        view.et_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Each edit updates the remaining count, replaces the element's text with the field's
            // full content and asks the host to re-check validity.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                view.tv_text_limit.text = (maxLength - s.toString().length).toString()
                textElement.text = s.toString()
                listener.verify()
            }
        })
    }

    override fun getDataHolder(): TextElement = textElement

    override fun verify(): Boolean {
        return getDataHolder().validate()
    }

    override fun getIdentifier(): String? = null

    override fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // No implementation needed
    }

    override fun setTime(hour: Int, min: Int) {
        // No implementation needed
    }

    companion object {
        /**
         * The JSON string may be null; onCreateView then uses an empty TextElement.
         */
        fun newInstance(jsonString: String?): TextElementFragment {
            val fragment = TextElementFragment()

            val bundle = Bundle()
            bundle.putString("extra_element", jsonString)
            fragment.arguments = bundle

            return fragment
        }
    }
}
