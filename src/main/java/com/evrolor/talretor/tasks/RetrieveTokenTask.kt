package com.evrolor.talretor.tasks

import android.accounts.Account
import android.content.Context
import android.util.Log

import com.facebook.FacebookSdk
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.evrolor.common.base.BaseAsyncTask

import java.io.IOException

/**
 * Retrieves a token from the Google OAuth service.
 */
class RetrieveTokenTask(mContext: Context) : BaseAsyncTask<Account, Void, String>(mContext) {

    /**
     * Returns null when the token can't be fetched; callers must handle that.
     */
    override fun doInBackground(params: List<Account>): String? {
        try {
            val account = params[0]

            // The "oauth2:" prefix followed by space-separated scopes is the form
            // GoogleAuthUtil.getToken expects.
            val SCOPE = String.format(
                    "oauth2:%s %s %s",
                    "email",
                    "https://www.googleapis.com/auth/drive.appdata",
                    "https://www.googleapis.com/auth/drive.file"
            )

            // Get the OAuth token (of google)
            return GoogleAuthUtil.getToken(FacebookSdk.getApplicationContext(), account, SCOPE)
        } catch (e: IOException) {
            // Log.e needs a non-null message; an exception without one is logged by its string form.
            Log.e(TAG, e.message ?: e.toString())
        } catch (e: GoogleAuthException) {
            Log.e(TAG, e.message ?: e.toString())
        }
        return null
    }

    companion object {
        private val TAG ="RetrieveTokenTask"
    }
}
