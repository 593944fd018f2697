package app.share2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A page of the app elsewhere (store, social networks): opened in its own app when one is
 * installed, else in the browser.
 */
interface SocialLink {

    /** The link the page's own app opens (market:, fb:, ...). */
    val appUrl: String

    /** The same page on the web, the fallback. */
    val webUrl: String

    fun open(context: Context) {
        try {
            context.startActivity(viewIntent(context, appUrl))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(viewIntent(context, webUrl))
        }
    }

    private fun viewIntent(context: Context, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Outside an activity there is no task to start the page in.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
}
