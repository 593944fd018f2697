/*
 * Wraps a Google credentials API client to read saved credentials, save an email and password
 * pair, and turn off automatic sign-in, reporting each outcome through the caller's callbacks.
 * Each public method works at once if the client is connected. Otherwise it stores a retry of
 * itself in onPostConnected, stores its failure callback in onPostConnectionFailed, and starts
 * connecting. onConnected replays the stored call, while onConnectionFailed drops it and reports
 * failure. Only one pending call is held, so a later call made before the connection completes
 * replaces an earlier one.
 */
package com.evrolor.auth

import android.os.Bundle
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import android.app.Application
import javax.inject.Inject

class SmartLockUtil @Inject constructor(
    app: Application
) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built once per instance, with this object as both the connection and the failure listener.
     * It stays unconnected until a public method calls connect.
     */
    private val mCredentialsApiClient: GoogleApiClient = GoogleApiClient.Builder(app)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(Auth.CREDENTIALS_API)
            .build()

    /**
     * Pending call to repeat after connecting. It is cleared once it has run, or when the
     * connection fails.
     */
    private var onPostConnected: (() -> Unit)? = null
    /**
     * Failure callback of the pending call, invoked and then cleared if connecting fails.
     */
    private var onPostConnectionFailed: (() -> Unit)? = null

        /**
         * Results arrive asynchronously, and at most one of the three callbacks is invoked for
         * each completed request.
         */
        fun requestCredentials(
            onCredentialReceived: (Credential) -> Unit,
            onResolution: (Status) -> Unit,
            onFailed: () -> Unit
        ) {
            if (mCredentialsApiClient.isConnected) {
                // Asks for password credentials as well as credentials of the single account type
                // listed.
                val credentialRequest = CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .setAccountTypes("https://www.facebook.com")
                        .build()

                Auth.CredentialsApi.request(mCredentialsApiClient, credentialRequest).setResultCallback { credentialRequestResult ->
                    val status = credentialRequestResult.status

                    if (status.isSuccess) {
                        // Credential read without any user interaction.
                        onCredentialReceived(credentialRequestResult.credential!!)
                    } else {
                        // A status that needs the user to choose goes to the caller, which can
                        // start the resolution. Any other failure code ends in onFailed.
                        if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            // The user has to pick a credential.
                            onResolution(status)
                        } else {
                            onFailed.invoke()
                        }
                    }
                }
            } else {
                // Captures the same arguments so the request repeats unchanged once onConnected
                // fires and the connected branch is taken.
                onPostConnected = { requestCredentials(onCredentialReceived, onResolution, onFailed) }
                onPostConnectionFailed = onFailed
                // Skips a second connect while one is already in progress. The stored call still
                // runs when that attempt completes.
                if (!mCredentialsApiClient.isConnecting) {
                    mCredentialsApiClient.connect()
                }
            }
        }

        fun saveEmailPasswordCredentials(email: String, password: String,
                                         onSuccess: () -> Unit,
                                         onResolution: (Status) -> Unit,
                                         onFailed: () -> Unit) {
            if (mCredentialsApiClient.isConnected) {
                val credential = Credential.Builder(email)
                        .setPassword(password)
                        .build()

                // The save status is checked for success first, then for a resolution, and only
                // then treated as a plain failure.
                Auth.CredentialsApi.save(mCredentialsApiClient, credential).setResultCallback { status ->
                    if (status.isSuccess) {
                        onSuccess.invoke()

                    } else {
                        // Try to resolve the save request.
                        if (status.hasResolution()) {
                            onResolution.invoke(status)
                        } else {
                            onFailed.invoke()
                        }
                    }
                }
            } else {
                // Retries the same save, with the same email and password, after the client
                // connects.
                onPostConnected = { saveEmailPasswordCredentials(email, password, onSuccess, onResolution, onFailed) }
                onPostConnectionFailed = onFailed
                if (!mCredentialsApiClient.isConnecting) {
                    mCredentialsApiClient.connect()
                }
            }
        }

        fun disableAutoSignIn(onSuccess: () -> Unit, onFailure: () -> Unit) {
            if (mCredentialsApiClient.isConnected) {
                Auth.CredentialsApi.disableAutoSignIn(mCredentialsApiClient).setResultCallback {
                    onSuccess.invoke()
                }
            } else {
                // Defers the call in the same way as the other methods, with onFailure used as the
                // connection failure callback.
                onPostConnected = { disableAutoSignIn(onSuccess, onFailure) }
                onPostConnectionFailed = onFailure
                if (!mCredentialsApiClient.isConnecting) {
                    mCredentialsApiClient.connect()
                }
            }

        }

        /**
         * The pending call runs before it is cleared. It now sees a connected client, so it does
         * not store itself again.
         */
        override fun onConnected(bundle: Bundle?) {
            if (onPostConnected != null) {
                onPostConnected?.invoke()
                onPostConnected = null
            }
        }

        override fun onConnectionSuspended(i: Int) {
        }

        /**
         * Clears the pending call first, so it cannot run on a later successful connect, then
         * reports failure once and clears that callback.
         */
        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            onPostConnected = null
            if (onPostConnectionFailed != null) {
                onPostConnectionFailed?.invoke()
            }
            onPostConnectionFailed = null
        }

}
