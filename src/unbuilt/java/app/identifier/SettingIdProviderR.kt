/*
 * Reads one global setting into an IdentifierResult only on API 25 and below; from API 26 onward
 * it returns UNSUPPORTED_OR_DEPRECATED without touching settings.
 */
package app.identifier

import android.app.Application
import android.os.Build
import app.settings.SettingsProvider
import atd.core.IdentifierResult
import atd.strings.StringDecoder

internal class SettingIdProviderR(application: Application) : SettingsProvider(application) {

    override fun getIdentifier(): IdentifierResult {
        // The check is an upper bound: SDK_INT 25 falls through to the read, while 26 or 33 return
        // the failure here.
        if (Build.VERSION.SDK_INT >= 26) return IdentifierResult.Failure(
            IdentifierResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED
        )

        // An absent setting gives NULL_OR_BLANK instead.
        return readGlobalSetting(StringDecoder.decode(-913601023179876L))?.let { IdentifierResult.Factory.Parser.create(IdentifierResult.Factory.Parser.parse(it)) }
            ?: IdentifierResult.Failure(IdentifierResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val SETTING_KEY: String = StringDecoder.decode(-913772821871716L)
    }
}
