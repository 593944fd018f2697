package app.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.di2.EventHandler

/**
 * Base class that, when implemented, stores and exposes the app preferences version.
 * It can set a default callback that hands the event to the [session].
 */
abstract class AppVersionStore {
    abstract val context: Context
    abstract val session: EventHandler
    var callback: (() -> Unit)? = null

    fun setDefaultCallback() {
        callback = { session.handle() }
    }

    /**
     * Read and write are separate steps, so two concurrent calls can both store the same next
     * value.
     */
    fun incrementVersion() = getPrefs().edit { putInt(pref_version, getVersion() + 1) }

    /**
     * Before any increment the version reads as 1.
     */
    fun getVersion(): Int = getPrefs().getInt(pref_version, default)

    fun getPrefs(): SharedPreferences = prefs.value

    private val prefs = lazy { context.getSharedPreferences(version_prefs, Context.MODE_PRIVATE) }

    companion object {
        private const val pref_version = "pref_version"
        /**
         * The preference file and the key inside it share the same name.
         */
        private const val version_prefs = "pref_version"
        private const val default = 1 // SharedPreferences default 1
    }
}
