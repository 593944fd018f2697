/*
 * Shows a single email field whose subtitle and button label come from the fragment arguments. The
 * button is enabled only while the whole text matches Android's email pattern. Both the button and
 * the keyboard's Done action report the button and the typed text to the hosting context through
 * InputEmailListener. onAttach throws if the host does not implement that interface, so the
 * listener is set before any view callback runs.
 */
package com.evrolor.auth.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.evrolor.auth.R
import com.evrolor.auth.interfaces.InputEmailListener

class InputEmailFragment : HiltInputEmailFragmentBase() {
    private lateinit var listener: InputEmailListener

    private val btn_email_done: AppCompatButton get() = requireView().findViewById(R.id.btn_email_done)
    private val et_email: AppCompatEditText get() = requireView().findViewById(R.id.et_email)

    override val screenName: String?
        get() = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InputEmailListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement InputEmailListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values are null when the fragment is created without newInstance, which leaves the
        // labels with null text.
        requireView().findViewById<TextView>(R.id.tv_email_subtitle).text = arguments?.getString(SUBTITLE)
        requireView().findViewById<AppCompatButton>(R.id.btn_email_done).text = arguments?.getString(BUTTON_TEXT)
        requireView().findViewById<AppCompatEditText>(R.id.et_email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                btn_email_done.isEnabled = Patterns.EMAIL_ADDRESS.matcher(s).matches()
            }
        })

        requireView().findViewById<AppCompatEditText>(R.id.et_email).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btn_email_done.performClick()
                true
            } else {
                false
            }
        }

        // Passes the button itself along with the raw, untrimmed text.
        btn_email_done.setOnClickListener { listener.onEmailDone(btn_email_done, et_email.text.toString()) }
    }

    companion object {
        private const val SUBTITLE = "subtitle"
        private const val BUTTON_TEXT = "button_text"

        /**
         * Stores both strings in the fragment arguments under the keys that onViewCreated reads.
         * Fragment arguments are kept when the fragment is recreated.
         */
        fun newInstance(subtitle: String, btnText: String): InputEmailFragment {
            val fragment = InputEmailFragment()
            val args = Bundle()
            args.putString(SUBTITLE, subtitle)
            args.putString(BUTTON_TEXT, btnText)
            fragment.arguments = args
            return fragment
        }
    }
}
