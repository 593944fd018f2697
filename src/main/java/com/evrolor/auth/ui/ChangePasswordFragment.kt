/*
 * Shows a three-field form for the old password, the new password and a repeat of the new one. On
 * save, it checks that no field is blank and that the two new entries match. Only then does it
 * hand the old and new passwords to the hosting context through ChangePasswordListener. The view
 * lookups, the listener set in onAttach and the click handlers wired in onViewCreated must all be
 * in place before a save can run. The keyboard is dismissed whenever the fragment pauses.
 */
package com.evrolor.auth.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

import com.evrolor.common.CommonConst
import com.google.android.material.textfield.TextInputLayout

import com.evrolor.auth.R
import com.evrolor.auth.interfaces.ChangePasswordListener
import app.ui.AlertUtil

class ChangePasswordFragment : HiltChangePasswordFragmentBase() {
    /**
     * Assigned only in onAttach, and only when the host context implements ChangePasswordListener.
     * Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ChangePasswordListener

    /**
     * These getters call findViewById on every access through requireView, so they work only while
     * the fragment has a view. Outside that window they throw IllegalStateException.
     */
    private val til_old_password: TextInputLayout get() = requireView().findViewById(R.id.til_old_password)
    private val til_new_password: TextInputLayout get() = requireView().findViewById(R.id.til_new_password)
    private val til_repeat_password: TextInputLayout get() = requireView().findViewById(R.id.til_repeat_password)
    private val et_old_password: EditText get() = requireView().findViewById(R.id.et_old_password)
    private val et_new_password: EditText get() = requireView().findViewById(R.id.et_new_password)
    private val et_repeat_password: EditText get() = requireView().findViewById(R.id.et_repeat_password)
    private val btn_password_save: Button get() = requireView().findViewById(R.id.btn_password_save)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChangePasswordListener) {
            listener = context
        }
    }

    override val screenName: String?
        get() = CommonConst.ANALYTICS_VALUE_SCREEN_CHANGE_PASSWORD

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action bar may be absent, so the title is set through a safe call.
        val actionBar = mActivity.supportActionBar
        actionBar?.setTitle(R.string.change_password_title)

        // Each field gets the default typeface and a masking transformation, so typed characters
        // appear masked.
        et_old_password.typeface = Typeface.DEFAULT
        et_old_password.transformationMethod = PasswordTransformationMethod()
        et_new_password.typeface = Typeface.DEFAULT
        et_new_password.transformationMethod = PasswordTransformationMethod()
        et_repeat_password.typeface = Typeface.DEFAULT
        et_repeat_password.transformationMethod = PasswordTransformationMethod()

        // The Send key on the last field runs the same path as tapping save. Returning true
        // consumes the action; returning false leaves other actions to their default handling.
        et_repeat_password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                btn_password_save.performClick()
                true
            } else {
                false
            }
        }

        btn_password_save.setOnClickListener { saveNewPassword() }
    }

    override fun onPause() {
        // Hides the keyboard for each of the three fields before pausing. Any exception is printed
        // and swallowed, so super.onPause still runs.
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            imm.hideSoftInputFromWindow(et_old_password.windowToken, 0)
            imm.hideSoftInputFromWindow(et_new_password.windowToken, 0)
            imm.hideSoftInputFromWindow(et_repeat_password.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    /**
     * Validates every field without stopping early, so each blank field is marked at once. For
     * example, old "a", new "b" and repeat "c" pass the blank check but fail the match, which
     * shows an alert. A blank repeat field only flags that field: no alert is shown and the
     * listener is not called.
     */
    private fun saveNewPassword() {
        var valid = true
        val layouts = arrayOf(til_old_password, til_new_password, til_repeat_password)
        val editTexts = arrayOf(et_old_password, et_new_password, et_repeat_password)
        for (index in editTexts.indices) {
            val editText = editTexts[index]
            val layout = layouts[index]
            // A blank error highlights the empty field without showing a message
            layout.error = if (editText.text == null || editText.text.isNullOrBlank()) " " else null
            // isNullOrBlank treats a password made only of spaces as empty, so such a field fails
            // validation.
            valid = editText.text != null && !editText.text.isNullOrBlank() && valid
        }
        val oldPassword = et_old_password.text.toString()
        val newPassword = et_new_password.text.toString()
        // The comparison is exact, so "abc " and "abc" do not match.
        val passwordMatch = newPassword == et_repeat_password.text.toString()
        if (valid) {
            if (passwordMatch) {
                listener.onPasswordChanged(oldPassword, newPassword)
            } else {
                AlertUtil.showWithResources(mActivity, R.string.change_password_error_no_match)
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; the fragment needs nothing from a Bundle.
         */
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
