package com.evrolor.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.evrolor.common.base.BaseApplication

/**
 * The preferences shared by the modules, in the "Session" file that app.ui.SessionPrefs reads
 * too; the app's SPManager extends it with its own keys.
 */
open class CommonSPManager(protected val application: BaseApplication) {

    fun getSharedPrefs(): SharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** A new editor on each call: chain the puts that belong together on one. */
    fun getPrefEditor(): SharedPreferences.Editor = getSharedPrefs().edit()

    /** The random id of this installation, 0 until one is stored. */
    fun getInstallationId(): Int = getSharedPrefs().getInt(KEY_INSTALLATION_ID, 0)

    fun setInstallationId(id: Int) {
        getPrefEditor().putInt(KEY_INSTALLATION_ID, id).apply()
    }

    companion object {
        const val PREFS_NAME = "Session"
        private const val KEY_INSTALLATION_ID = "KEY_INSTALLATION_ID"
    }
}
