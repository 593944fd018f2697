/*
 * Gives subclasses one-line access to the global, secure and system settings tables through the
 * application's ContentResolver, so each IdProvider only picks a key and parses the value.
 */
package app.settings

import android.app.Application
import android.provider.Settings
import atd.core.IdProvider

/**
 * Base class for [IdProvider]s that read an [atd.core.IdentifierResult] from a setting value.
 */
internal abstract class SettingsProvider(private val application: Application) : IdProvider() {

    /**
     * Returns null when no global setting has this name.
     */
    fun readGlobalSetting(setting: String) =
        Settings.Global.getString(application.contentResolver, setting)

    @Suppress("unused")
    fun readSecureSetting(setting: String) =
        Settings.Secure.getString(application.contentResolver, setting)

    fun readSystemSetting(setting: String) =
        Settings.System.getString(application.contentResolver, setting)
}
