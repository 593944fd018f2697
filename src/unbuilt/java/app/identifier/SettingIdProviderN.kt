/*
 * Reads one global setting and converts it into an IdentifierResult via Parser.parse followed by
 * Parser.create.
 */
package app.identifier

import android.app.Application
import app.settings.SettingsProvider
import atd.core.IdentifierResult
import atd.strings.StringDecoder

internal class SettingIdProviderN(application: Application) : SettingsProvider(application) {

    override fun getIdentifier(): IdentifierResult {
        // A null from readGlobalSetting, meaning no setting has that name, skips parsing and falls
        // through to a NULL_OR_BLANK failure.
        return readGlobalSetting(StringDecoder.decode(-912939598216292L))?.let {
            IdentifierResult.Factory.Parser.create(
                IdentifierResult.Factory.Parser.parse(it)
            )
        } ?: IdentifierResult.Failure(IdentifierResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        @JvmField
        val SETTING_KEY: String = StringDecoder.decode(-913055562333284L)
    }
}
