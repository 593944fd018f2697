/*
 * Builds a plain-text ACTION_SEND intent and wraps it in the system chooser. Every share overload
 * funnels into shareWithExtras, and only that method decides whether a pick callback is attached.
 * With extras, they ride on a broadcast PendingIntent whose IntentSender the chooser fires once an
 * app is picked. Clipboard copying is a separate path and shares no state with sharing.
 */
package app.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evrolor.common.receivers.ShareIntentReceiver

/**
 * Shares text through the system chooser and copies links to the clipboard. With extras, the
 * chooser reports the app picked to ShareIntentReceiver, which tracks it ("extra_entry" is the
 * tracking label, "extra_branch_url" the shared link).
 */
object ShareHelper {

    @JvmStatic
    fun shareWithExtras(context: Context, subject: String?, text: String, extras: Bundle?, chooserTitle: String?) {
        val sendIntent = textIntent(subject, text)
        val chooser = if (extras != null) {
            val callback = Intent(context, ShareIntentReceiver::class.java).putExtras(extras)
            // FLAG_MUTABLE lets the chooser fill in the chosen component. With the fixed request
            // code 0, FLAG_UPDATE_CURRENT makes each share replace the extras of the previous
            // pending intent instead of adding another.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, callback,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            Intent.createChooser(sendIntent, chooserTitle, pendingIntent.intentSender)
        } else {
            Intent.createChooser(sendIntent, chooserTitle)
        }
        // Starting an activity from a context that is not an activity needs NEW_TASK; without it
        // startActivity throws.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    @JvmStatic
    fun share(context: Context, subject: String?, text: String, extras: Bundle?, chooserTitle: String?) =
        shareWithExtras(context, subject, text, extras, chooserTitle)

    /**
     * The title serves as both the subject and the chooser title.
     */
    @JvmStatic
    fun share(activity: Activity, title: String?, text: String) =
        shareWithExtras(activity, title, text, null, title)

    @JvmStatic
    fun shareText(activity: Activity, title: String?, text: String, chooserTitle: String?) =
        shareWithExtras(activity, title, text, null, chooserTitle)

    /** The text is the message, then the url on its own line. */
    @JvmStatic
    fun shareUrlWithText(activity: Activity, title: String?, url: String, text: String? = null) =
        shareWithExtras(activity, title, if (text.isNullOrEmpty()) url else "$text\n$url", null, title)

    @JvmStatic
    fun copyToClipboard(context: Context, label: String?, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun copyText(context: Context, label: String?, text: String) = copyToClipboard(context, label, text)

    private fun textIntent(subject: String?, text: String) = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        // A null subject adds no EXTRA_SUBJECT at all.
        subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        putExtra(Intent.EXTRA_TEXT, text)
    }
}
