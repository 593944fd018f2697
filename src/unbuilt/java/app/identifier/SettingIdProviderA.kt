/*
 * Reads one global setting and passes it through Parser.parse, then Parser.create, to build an
 * IdentifierResult; when the setting is absent, the elvis fallback returns a NULL_OR_BLANK
 * failure.
 */
package app.identifier

import android.app.Application
import app.settings.SettingsProvider
import atd.core.IdentifierResult
import atd.strings.StringDecoder

internal class SettingIdProviderA(application: Application) : SettingsProvider(application) {

    override fun getIdentifier() =
        readGlobalSetting(StringDecoder.decode(-910942438423652L))?.let { IdentifierResult.Factory.Parser.create(IdentifierResult.Factory.Parser.parse(it)) } ?: IdentifierResult.Failure(IdentifierResult.Failure.Reason.NULL_OR_BLANK)

    companion object {
        @JvmField
        val SETTING_KEY: String = StringDecoder.decode(-910993978031204L)
    }
}
