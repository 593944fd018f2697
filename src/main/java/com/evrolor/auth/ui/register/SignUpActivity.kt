/*
 * Hosts a Compose sign-up flow and returns its outcome through an activity-result contract.
 * SignUpContract.createIntent stores the caller's SignUpContractInput as an intent extra, and
 * onCreate passes it to SignUpNavigation. The flow ends through one of three callbacks: going back
 * from the root cancels, while sign-in or registration sets RESULT_OK with a SignUpContractOutput
 * extra and finishes. parseResult then reads that output back for the caller.
 */
package com.evrolor.auth.ui.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import app.auth2.BaseSignUpActivity
import extras.SerializableIntentExtra
import java.io.Serializable
import app.theme2.AppTheme

class SignUpActivity : BaseSignUpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off decor fitting lets the content draw behind the system bars, and the
        // safeDrawingPadding modifier below keeps the UI clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        setContentView(
            ComposeView(this).apply {
                setContent {
                    AppTheme {
                        SignUpNavigation(
                            modifier = Modifier.fillMaxSize().safeDrawingPadding(),
                            trackingHelper = trackingHelper,
                            contractInput = intent.input,
                            onBackFromRoot = {
                                setResult(RESULT_CANCELED)
                                finish()
                            },
                            onSignedIn = ::onSignedIn,
                            onRegistered = ::onRegistered,
                        )
                    }
                }
            },
        )
    }

    /**
     * Registration and sign-in both report signedIn = true and differ only in signUpType, so the
     * caller tells the two outcomes apart by that field.
     */
    private fun onRegistered() {
        Intent().apply {
            output = SignUpContractOutput(SignUpType.RegisterEmail, signedIn = true)
        }.also {
            setResult(RESULT_OK, it)
        }
        finish()
    }

    private fun onSignedIn() {
        Intent().apply {
            output = SignUpContractOutput(SignUpType.SignIn, signedIn = true)
        }.also {
            setResult(RESULT_OK, it)
        }
        finish()
    }

    class SignUpContract : ActivityResultContract<SignUpContractInput, SignUpContractOutput?>() {

        override fun createIntent(context: Context, input: SignUpContractInput): Intent {
            return Intent(context, SignUpActivity::class.java).apply {
                this.input = input
            }
        }

        /**
         * Any code other than RESULT_OK, including the RESULT_CANCELED set when going back from
         * the root, yields null, and so does an OK result with no intent.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): SignUpContractOutput? {
            return if (resultCode == Activity.RESULT_OK) {
                intent?.output
            } else {
                null
            }
        }
    }

    /**
     * Serializable because it travels as an intent extra; promotionalEmails is false unless the
     * caller sets it.
     */
    data class SignUpContractInput(
        val signUpType: SignUpType,
        val promotionalEmails: Boolean = false,
    ) : Serializable

    data class SignUpContractOutput(
        val signUpType: SignUpType,
        val signedIn: Boolean,
    ) : Serializable

    enum class SignUpType {
        SignIn,
        RegisterEmail,
    }

    companion object {

        private val INPUT_KEY = SerializableIntentExtra<SignUpContractInput>("input")

        private val OUTPUT_KEY = SerializableIntentExtra<SignUpContractOutput>("output")

        /**
         * Delegated extension properties read and write the two extras through the keys above, and
         * only this class can use them.
         */
        private var Intent.input: SignUpContractInput by INPUT_KEY
        private var Intent.output: SignUpContractOutput by OUTPUT_KEY
    }
}
