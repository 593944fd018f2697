/*
 * Shows the sign-in form and passes the entered email and password to the host activity through
 * SignInListener, which onAttach requires the host to implement. onViewCreated sets up the action
 * bar, password masking, the send-key shortcut, autofill hints and the button handlers. onResume
 * and onPause show and hide the soft keyboard for the email field. Tapping the forgotten-password
 * text replaces this screen with InputEmailFragment on the back stack, so pressing back returns to
 * the login form.
 */
package com.evrolor.auth.ui.register

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.textfield.TextInputEditText
import com.evrolor.auth.R
import com.evrolor.auth.interfaces.SignInListener
import com.evrolor.auth.ui.InputEmailFragment
import com.evrolor.common.base.BaseFragment

class LoginFragment : BaseFragment() {
    /**
     * Assigned in onAttach; internal, so other code in this module can reach it, and lateinit, so
     * any use before attach throws.
     */
    internal lateinit var listener: SignInListener

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Fails fast when the host is not a SignInListener, so the later calls to listener never
        // meet an unset field.
        if (context == null || context !is SignInListener) {
            throw RuntimeException("${context.toString()} must implement SignInListener")
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActivity?.supportActionBar?.setTitle(getString(R.string.main_sign_in))
        mActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        requireView().findViewById<TextInputEditText>(R.id.et_sign_in_email).typeface = Typeface.DEFAULT
        requireView().findViewById<TextInputEditText>(R.id.et_sign_in_password).transformationMethod = PasswordTransformationMethod()

        // Pressing send on the keyboard clicks the sign-in button, so the keyboard and a tap
        // submit through the same handler; any other action returns false.
        requireView().findViewById<TextInputEditText>(R.id.et_sign_in_password)
                .setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, action: Int, event: KeyEvent?): Boolean {
                return when (action) {
                    EditorInfo.IME_ACTION_SEND -> {
                        requireView().findViewById<AppCompatButton>(R.id.btn_sign_in).performClick()
                        true
                    }
                    else -> false
                }
            }
        })

        requireView().findViewById<TextView>(R.id.tv_forget_password).setOnClickListener { forgotPassword() }

        requireView().findViewById<AppCompatButton>(R.id.btn_sign_in).setOnClickListener{
            // Passes both fields' current text as it is; no checks run here before onSignIn.
            listener.onSignIn(
                    requireView().findViewById<TextInputEditText>(R.id.et_sign_in_email).text.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.et_sign_in_password).text.toString()
            )
        }

        // setAutofillHints and these hint constants exist only from API 26 (Android O), so older
        // devices skip this block.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            requireView().findViewById<TextInputEditText>(R.id.et_sign_in_email).setAutofillHints(View.AUTOFILL_HINT_USERNAME)
            requireView().findViewById<TextInputEditText>(R.id.et_sign_in_password).setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }
    }

    override fun onResume() {
        super.onResume()
        val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks for the keyboard on the email field each time the screen resumes. SHOW_IMPLICIT
        // marks this as a request the user did not make directly, so the system may decline it.
        imm.showSoftInput(requireView().findViewById<TextInputEditText>(R.id.et_sign_in_email), InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onPause() {
        super.onPause()
        val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the email field's window token, which covers whichever field in
        // that window has focus.
        imm.hideSoftInputFromWindow(requireView().findViewById<TextInputEditText>(R.id.et_sign_in_email).windowToken, 0)
    }

    private fun forgotPassword(){
        // Changes the title before the swap, records the screen for tracking, and passes the
        // prompt and button texts into InputEmailFragment.
        val actionBar = mActivity?.supportActionBar
        actionBar?.setTitle(R.string.recover_password_title)
        trackingHelper().trackScreen("Password Recovery")
        // The four animations cover enter and exit, plus the reverse pair played when back pops
        // this transaction. addToBackStack(null) makes that pop return to this fragment.
        val transaction = fragmentManager!!.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .addToBackStack(null)
        transaction.replace(R.id.container, InputEmailFragment.newInstance(
                getString(R.string.recover_password_enter_email), getString(R.string.login_recover_password)))
                .commit()
    }

    override fun getIdentifier(): String? {
        return "Login"
    }

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
