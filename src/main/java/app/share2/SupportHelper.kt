/*
 * Composes a support email prefilled with device, OS, app version, account and storage details and
 * hands it to an email app. sendFeedback first asks StorageSizeCalculator for the app's size and
 * builds the message inside that callback, which then passes it to launchEmailIntent.
 */
package app.share2

import javax.inject.Inject
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import app.base.BaseActivity
import app.di2.AppInfo
import app.gallery.UserProfileRepository
import app.res.StringResources

class SupportHelper @Inject constructor(
    private val profileRepository: UserProfileRepository,
    private val buildConfig: AppInfo
){

    fun sendFeedback(activity: BaseActivity, s: String?) {
        // A caller-supplied subject replaces the default one entirely.
        val subject = s ?: "[Android Feedback] ${activity.getString(StringResources.feedback_contact_subject)}"

        val osVersion = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
        val profile = profileRepository.ownUserProfile

        // With no stored profile or email, the account line shows an empty value.
        val email = profile?.email ?: "";

        // The size may arrive later through a callback, so the activity's state is rechecked
        // there, and no email is sent if the activity is no longer resumed.
        StorageSizeCalculator(activity).computeAppSize { appName, appSize ->
            if(!activity.isResumed()){
                // do nothing if the activity is no longer resumed
                return@computeAppSize
            }

            // An unknown size leaves the first field of the More line empty, as in "More: /12
            // GB/64 GB".
            val appSizeReadable = if (appSize == null) {
                ""
            } else {
                Formatter.formatFileSize(activity.applicationContext, appSize)
            }

            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong
            // Free and total space are block counts times the block size of the data partition;
            // for example, 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes
            // before formatting.
            val freeSize = Formatter.formatFileSize(activity.applicationContext, availableBlocks * blockSize)
            val totalSize = Formatter.formatFileSize(activity.applicationContext, totalBlocks * blockSize)

            val body = StringBuilder()
            body.append("${activity.getString(StringResources.feedback_contact_email)}\n\n")
            body.append("\n--")

            val deviceName = LocaleUtils.getDeviceModel()
            if (deviceName != null) {
                body.append("\nDevice name: $deviceName")
            }
            body.append("\nOperating system: $osVersion")
                .append("\n$appName: ${activity.getString(StringResources.settings_app_version, buildConfig.versionName)} (${buildConfig.versionCode})")
                .append("\nAccount email: $email")
                .append("\nMore: $appSizeReadable/$freeSize/$totalSize")

            launchEmailIntent(activity, subject, body.toString())
        }
    }


    private fun launchEmailIntent(context: Context, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
        intent.data = Uri.parse("mailto:")

        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("androidsupport@feedback.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_HTML_TEXT, body?.replace("\n", "<br/>"));

        // Nothing is launched when no app can handle the email intent.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no email app available
        }
    }
}
