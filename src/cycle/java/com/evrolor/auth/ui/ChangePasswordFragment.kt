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

import com.evrolor.auth.R
import com.evrolor.auth.interfaces.ChangePasswordListener
import com.evrolor.common.base.BaseFragment
import com.evrolor.common.utils.AlertUtil

import kotlinx.android.synthetic.main.fragment_change_password.*
import kotlinx.android.synthetic.main.fragment_change_password.view.*

class ChangePasswordFragment : BaseFragment() {
    // Assigned only when the host implements ChangePasswordListener; otherwise saving throws
    // UninitializedPropertyAccessException.
    private lateinit var listener: ChangePasswordListener

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Unlike InputEmailFragment, a host without the listener is not rejected here.
        if (context != null && context is ChangePasswordListener) {
            listener = context
        }
    }

    override val identifier: String?
        get() = "Change Password"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val actionBar = mActivity!!.supportActionBar
        actionBar?.setTitle(R.string.change_password_title)

        et_old_password.typeface = Typeface.DEFAULT
        et_old_password.transformationMethod = PasswordTransformationMethod()
        et_new_password.typeface = Typeface.DEFAULT
        et_new_password.transformationMethod = PasswordTransformationMethod()
        et_repeat_password.typeface = Typeface.DEFAULT
        et_repeat_password.transformationMethod = PasswordTransformationMethod()

        // The keyboard's send action on the last field runs the same save path as the button.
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
        val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requireView() throws once the view is gone; catching keeps super.onPause() reached.
        try {
            imm.hideSoftInputFromWindow(requireView().et_old_password.windowToken, 0)
            imm.hideSoftInputFromWindow(requireView().et_new_password.windowToken, 0)
            imm.hideSoftInputFromWindow(requireView().et_repeat_password.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onPause()
    }

    private fun saveNewPassword() {
        var valid = true
        // Both arrays must stay in the same order, since the index pairs each layout with its
        // field.
        val layouts = arrayOf(til_old_password, til_new_password, til_repeat_password)
        val editTexts = arrayOf(et_old_password, et_new_password, et_repeat_password)
        // The loop never stops early, so every empty field is marked at once.
        for (index in editTexts.indices) {
            val editText = editTexts[index]
            val layout = layouts[index]
            // A blank error highlights the empty field without showing a message
            layout.error = if (editText.text == null || editText.text.isNullOrBlank()) " " else null
            valid = editText.text != null && !editText.text.isNullOrBlank() && valid
        }
        val oldPassword = et_old_password.text.toString()
        val newPassword = et_new_password.text.toString()
        // Values are not trimmed, so " abc" and "abc" count as different passwords.
        val passwordMatch = newPassword == et_repeat_password.text.toString()
        // Empty fields get only the inline marker; the mismatch alert appears only when all three
        // are filled.
        if (valid) {
            if (passwordMatch) {
                listener.onPasswordChanged(oldPassword, newPassword)
            } else {
                AlertUtil.showAlert(mActivity as Context, R.string.change_password_error_no_match)
            }
        }
    }

    companion object {

        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
