/*
 * Starts emoji compatibility support when notifyDone is called. The emoji font is requested from a
 * downloadable font provider, and the outcome is only logged: success as info, and failure as a
 * warning with its cause.
 */
package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.di2.CompletionCallback
import app.resources6.ArrayResources
import app.ui.Logger

class EmojiCompatInitializer(private val context: Context) : CompletionCallback {

    override fun notifyDone() {
        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            ArrayResources.com_google_android_gms_fonts_certs,
        )
        // setReplaceAll(true) draws every supported emoji with the downloaded font, not just the
        // ones the system font cannot show.
        EmojiCompat.init(
            FontRequestEmojiCompatConfig(context, request)
                .setReplaceAll(true)
                .registerInitCallback(EmojiInitCallback()),
        )
    }

    private class EmojiInitCallback : EmojiCompat.InitCallback() {
        override fun onInitialized() {
            Logger.logInfoTagged("EmojiCompatInitializer", "EmojiCompat initialized", null)
        }

        override fun onFailed(throwable: Throwable?) {
            Logger.logWarningTagged("EmojiCompatInitializer", "EmojiCompat initialization failed", throwable)
        }
    }
}
