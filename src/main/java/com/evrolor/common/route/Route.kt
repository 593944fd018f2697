package com.evrolor.common.route

import android.content.Context
import android.content.Intent
import android.net.Uri

internal interface Route {

    companion object RouteHelper {

        // Builds an in-app deep link from string resources for scheme, host and path.
        fun buildUriBuilder(context: Context, scheme: Int, host: Int, path: Int): Uri.Builder =
            Uri.Builder()
                .scheme(context.getString(scheme))
                .authority(context.getString(host))
                .appendEncodedPath(context.getString(path).removePrefix("/"))

        // VIEW intent restricted to this app's own package.
        internal fun openIntent(
            context: Context,
            uri: Uri,
            intentEditor: (Intent) -> Unit = {}
        ): Intent {
            // Setting the package keeps the link from resolving to another app's activity.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(context.packageName)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Runs last so callers can add or override extras and flags on the finished intent.
            intentEditor(intent)
            return intent
        }
    }
}
