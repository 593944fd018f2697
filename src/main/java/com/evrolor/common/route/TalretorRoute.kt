/*
 * Static helpers turn string-resource parts into a URI and that URI into an ACTION_VIEW intent
 * limited to this app's package, then start it with or without a result.
 */
package com.evrolor.common.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import app.base.BaseActivity

interface TalretorRoute {
    companion object {
        fun builder(
            context: Context, @StringRes scheme: Int, @StringRes host: Int, @StringRes pathPrefix: Int
        ): Uri.Builder =
            Uri.Builder()
                .scheme(context.getString(scheme))
                .authority(context.getString(host))
                .appendEncodedPath(
                    context.getString(pathPrefix).removePrefix("/")
                )


        fun start(
            context: Context, uri: Uri, options: Bundle = Bundle(),
            intentEditor: (Intent) -> Unit = { }
        ) {
            context.startActivity(intent(context, uri, intentEditor), options)
        }

        fun startForResult(
            activity: BaseActivity, requestCode: Int, uri: Uri, intentEditor: (Intent) -> Unit = { }
        ) {
            activity.startActivityForResult(intent(activity, uri, intentEditor), requestCode)
        }

        fun intent(
            context: Context, uri: Uri, intentEditor: (Intent) -> Unit = {}
        ): Intent {
            // Applies intentEditor last, so it can change or override the action, package or
            // category.
            return Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).addCategory(
                Intent.CATEGORY_BROWSABLE
            ).apply(intentEditor)
        }
    }
}
