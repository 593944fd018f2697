/*
 * Collects a first name, last name and password for sign-up, plus an optional profile photo, and
 * hands them to the host activity through InputInfoListener. onAttach requires the host to
 * implement that listener. onViewCreated wires the inputs: photo views open an image picker whose
 * result comes back in onActivityResult, the keyboard's send action clicks the done button, and
 * the done button runs validateAllFields before calling onInfoDone. The text watcher and the
 * validator both show the password helper text below the same six-character threshold.
 */
package com.evrolor.auth.ui.register

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evrolor.auth.R
import com.evrolor.auth.interfaces.InputInfoListener
import com.evrolor.common.base.BaseFragment
import com.evrolor.common.route.ImageRoute

import de.hdodenhof.circleimageview.CircleImageView

class InputInfoFragment : BaseFragment() {

    /**
     * Set in onAttach from the host context; because it is lateinit, reading it before attach
     * throws.
     */
    private lateinit var listener: InputInfoListener

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Rejects any host that does not implement InputInfoListener, so the assignment below, the
        // only one, always holds a real listener.
        if (context == null || context !is InputInfoListener) {
            throw RuntimeException("${context.toString()} must implement InputInfoInterface")
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity!!.provideApp().retrofit()

        val actionBar = mActivity?.supportActionBar
        actionBar?.setTitle(R.string.main_sign_up)
        mActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Puts the password field back on the default typeface and masks its input with
        // PasswordTransformationMethod.
        requireView().findViewById<TextInputEditText>(R.id.et_password).typeface = Typeface.DEFAULT
        requireView().findViewById<TextInputEditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod()


        // Every view the photo group references gets the same click handler, not just the image,
        // so the whole group acts as one tap target for the picker.
        val photoGroup = requireView().findViewById<Group>(R.id.group_photo)
        val photoIds: IntArray = photoGroup.referencedIds
        for (id in photoIds) {
            view.findViewById<View>(id).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    changeProfilePhoto()
                }
            })
        }

        // Maps the keyboard's send action to a click on the done button, so validation and
        // submission take the same path; any other action returns false and is left to default
        // handling.
        requireView().findViewById<TextInputEditText>(R.id.et_password).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, action: Int, event: KeyEvent?): Boolean {
                return when (action) {
                    EditorInfo.IME_ACTION_SEND -> {
                        requireView().findViewById<AppCompatButton>(R.id.btn_info_done).performClick()
                        true
                    }
                    else -> false
                }
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The hint stays on while the password is shorter than 6 characters: typing the
                // sixth character turns it off, and deleting back to five turns it on again.
                requireView().findViewById<TextInputLayout>(R.id.til_password).isHelperTextEnabled = s.length < 6
                if (requireView().findViewById<TextInputLayout>(R.id.til_password).isHelperTextEnabled) requireView().findViewById<TextInputLayout>(R.id.til_password).helperText = (getString(R.string.signup_email_password_min))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        requireView().findViewById<AppCompatButton>(R.id.btn_info_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The three fields are read only after validateAllFields passes, and the done
                // button itself is passed to onInfoDone along with them.
                if (validateAllFields()) listener.onInfoDone(requireView().findViewById<TextInputEditText>(R.id.et_first_name).text.toString(),
                        requireView().findViewById<TextInputEditText>(R.id.et_last_name).text.toString(),
                        requireView().findViewById<TextInputEditText>(R.id.et_password).text.toString(),
                        requireView().findViewById<AppCompatButton>(R.id.btn_info_done))
            }
        })
    }

    override fun onDestroyView() {
        // Reports a null photo path with the profile image view before super runs, while
        // requireView still returns the view.
        listener.onProfilePhotoChanged(null, requireView().findViewById<CircleImageView>(R.id.iv_profile_photo))
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code used in changeProfilePhoto
            1028 -> {
                // A canceled picker, or a result without the path extra, leaves the current photo
                // untouched.
                if (data == null) return
                if (!data.hasExtra("extra_selected_pic_path")) return
                val filePath = data.getStringExtra("extra_selected_pic_path")
                listener.onProfilePhotoChanged(filePath, requireView().findViewById<CircleImageView>(R.id.iv_profile_photo))
            }
        }
    }

    /**
     * Sets or clears an error on each field's layout. All three checks run before the combined
     * result, so one tap marks every invalid field at once rather than stopping at the first.
     */
    private fun validateAllFields(): Boolean {
        var isFirstNameValid: Boolean
        var isLastNameValid: Boolean
        var isPasswordValid: Boolean

        // A blank or whitespace-only first name gets an error of a single space, which puts the
        // layout in its error state without a readable message. A valid name clears the error with
        // null.
        requireView().findViewById<TextInputLayout>(R.id.til_first_name).error =
                if (requireView().findViewById<TextInputEditText>(R.id.et_first_name).text.isNullOrBlank()) {
                    isFirstNameValid = false; " "
                } else {
                    isFirstNameValid = true; null
                }

        requireView().findViewById<TextInputLayout>(R.id.til_last_name).error =
                if (requireView().findViewById<TextInputEditText>(R.id.et_last_name).text.isNullOrBlank()) {
                    isLastNameValid = false; " "
                } else {
                    isLastNameValid = true; null
                }

        // Hides the length hint once the password reaches 6 characters, matching the text
        // watcher on the password field.
        requireView().findViewById<TextInputLayout>(R.id.til_password).isHelperTextEnabled =
                (requireView().findViewById<TextInputEditText>(R.id.et_password).text?.length ?: 0) < 6

        // Spaces count toward the length, and null text counts as 0. For example, "abc12" (5
        // characters) sets the too-short error and fails, while "abc123" (6 characters) clears it
        // and passes.
        requireView().findViewById<TextInputLayout>(R.id.til_password).error =
                if ((requireView().findViewById<TextInputEditText>(R.id.et_password).text?.length ?: 0) < 6) {
                    isPasswordValid = false; getString(R.string.signup_error_too_short)
                } else {
                    isPasswordValid = true; null
                }

        return isFirstNameValid && isLastNameValid && isPasswordValid
    }

    private fun changeProfilePhoto() {
        val imageRoute = ImageRoute(mActivity as Context)
        // Passes this fragment and request code 1028, the code onActivityResult matches to pick up
        // the chosen path.
        imageRoute.startSingleSystemImageSelect(this, 1028)
    }

    override fun getIdentifier(): String? {
        return "RegisterInfo"
    }

    companion object {
        fun newInstance(): InputInfoFragment {
            return InputInfoFragment()
        }
    }
}
