package app.resources5

import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CredentialRetriever @Inject constructor(@ApplicationContext private val context: Context) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private val client = GoogleApiClient.Builder(context)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(Auth.CREDENTIALS_API)
            .build()

    // Action to run once the client has connected; dropped if the connection fails
    private var pendingAction: (() -> Unit)? = null

    fun disableAutoSignIn() {
        when {
            client.isConnected -> Auth.CredentialsApi.disableAutoSignIn(client)
            else -> {
                // Re-runs this same method from onConnected. A later queued call runs after any
                // action queued earlier.
                val previous = pendingAction
                pendingAction = {
                    previous?.invoke()
                    disableAutoSignIn()
                }
                // A connect is started only when client.isConnecting is false, so repeated calls don't
                // start a second connection attempt.
                if (!client.isConnecting) {
                    client.connect()
                }
            }
        }
    }

    fun requestCredential(onCredentialReceived: (Credential) -> Unit, onResolution: (Status) -> Unit) {
        when {
            client.isConnected -> {
                val request = CredentialRequest.Builder()
                        .setPasswordLoginSupported(true)
                        .build()
                Auth.CredentialsApi.request(client, request).setResultCallback(
                        CredentialCallback(onCredentialReceived, onResolution))
            }
            else -> {
                // Captures both callbacks so the request is rebuilt with the same ones once the
                // client connects.
                val previous = pendingAction
                pendingAction = {
                    previous?.invoke()
                    requestCredential(onCredentialReceived, onResolution)
                }
                if (!client.isConnecting) {
                    client.connect()
                }
            }
        }
    }

    class CredentialCallback(val onCredentialReceived: (Credential) -> Unit, val onResolution: (Status) -> Unit) : ResultCallback<Result> {

        override fun onResult(result: Result) {
            // The cast assumes every result delivered here is a CredentialRequestResult; any other
            // type throws ClassCastException.
            handleResult(result as CredentialRequestResult)
        }

        /**
         * Passes the retrieved credential on success; a failed status with code 6
         * (resolution required) is handed to onResolution, any other failure is ignored.
         *
         * @param credentialRequestResult is the result of credential request
         */
        fun handleResult(credentialRequestResult: CredentialRequestResult) {
            if (credentialRequestResult.status.isSuccess) {
                val credential = credentialRequestResult.credential!!
                onCredentialReceived(credential)
            } else {
                val status = credentialRequestResult.status
                if (status.statusCode == 6) {
                    onResolution(status)
                }
            }
        }

    }

    override fun onConnected(bundle: Bundle?) {
        pendingAction?.invoke()
        // Cleared after invoking, so if the action re-queues itself because the client is still
        // not connected, that re-queued action is dropped here.
        pendingAction = null
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Callers get no callback on failure; their queued action is simply discarded.
        pendingAction = null
    }
}
