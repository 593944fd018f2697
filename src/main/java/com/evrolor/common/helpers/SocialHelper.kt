/*
 * Opens a social or store page, trying the installed app through a deep link first and the web
 * address second. Each service object supplies the two links, and the shared open method in the
 * interface tries them in that order. Some handles depend on the application's user agent prefix,
 * which is read once when the object is first used, so the application instance must exist by
 * then.
 */
package com.evrolor.common.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.base.BaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.common.base.BaseApplication

object SocialHelper {
    interface Social {
        val deepLink: String
        val webLink: String
        /**
         * Only an ActivityNotFoundException from the deep link is caught; if no activity handles
         * the web link either, the second startActivity call throws to the caller.
         */
        fun open(activity: BaseActivity) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(deepLink) })
            } catch (_: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(webLink) })
            }
        }
    }

    object Instagram : Social {
        /**
         * Fixed when this object is first accessed; later changes to the prefix do not change it.
         */
        private val userName: String =
            if (BaseApplication.instance.appUserAgentPrefix() == CommonConst.APP_BOOK) "sampleprints" else "sampleapp"

        override val deepLink: String get() = "instagram://user?username=$userName"

        override val webLink: String get() = "https://www.instagram.com/$userName"
    }

    object Facebook : Social {
        private val pageId: String =
            if (BaseApplication.instance.appUserAgentPrefix() == CommonConst.APP_BOOK) "100000000000001" else "100000000000002"

        override val deepLink: String get() = "fb://page/$pageId"

        override val webLink: String get() = "https://www.facebook.com/$pageId"
    }

    object Twitter : Social {
        override val deepLink: String get() = "twitter://user?screen_name=sampleapp"

        override val webLink: String get() = "https://www.twitter.com/sampleapp"
    }

    object Pinterest : Social {
        override val deepLink: String get() = "pinterest://user/sampleapp"

        override val webLink: String get() = "https://www.pinterest.com/sampleapp/"
    }

    object PlayStore : Social {
        /**
         * Uses the running app's own package, so the store page shown is this app's listing.
         */
        private val packageName: String = BaseApplication.instance.packageName
        override val deepLink: String get() = "market://details?id=$packageName"

        override val webLink: String get() = "https://play.google.com/store/apps/details?id=$packageName"
    }
}
