/*
 * Keeps three boolean filter flags and stores them together as one JSON string under the given key
 * in SessionPrefs, with Gson converting to and from the nested FilterSettings class. The flags
 * start at the companion defaults. fillFromCache replaces them with any stored values, and save
 * writes the current values back.
 */
package com.evrolor.image.beans

import com.google.gson.Gson
import app.ui.SessionPrefs

class ImageFilterPreferences (
    private val key: String?,
    private val commonSPManager: SessionPrefs
) {
    private val gson by lazy { Gson() }
    /**
     * removeDuplicatesDefault is a getter with no backing field, so reading it here works even
     * though it is declared further down.
     */
    var removeDuplicates = removeDuplicatesDefault
    var removeLowQualities = DEFAULT_REMOVE_LOW_QUALITIES
    var removeScreenShots = DEFAULT_REMOVE_SCREEN_SHOTS
    fun fillFromCache() {
        // A null key or no stored value leaves the current flags unchanged.
        if (key != null) {
            val settings = commonSPManager.getPreference(key)
            if (settings != null) {
                val filterSettings = gson.fromJson(
                    settings,
                    FilterSettings::class.java
                )
                removeDuplicates = filterSettings.removeDuplicates
                removeLowQualities = filterSettings.removeLowQualities
                removeScreenShots = filterSettings.removeScreenShots
            }
        }
    }

    fun save() {
        // key!! throws NullPointerException when the key is null, unlike fillFromCache, which
        // skips quietly.
        commonSPManager.setPreference(
            key!!,
            gson.toJson(
                FilterSettings(
                    removeDuplicates,
                    removeLowQualities,
                    removeScreenShots
                )
            )
        )
    }

    class FilterSettings(
        val removeDuplicates: Boolean,
        val removeLowQualities: Boolean,
        val removeScreenShots: Boolean
    )

    val removeDuplicatesDefault: Boolean
        get() = DEFAULT_REMOVE_DUPLICATES

    companion object {
        const val DEFAULT_REMOVE_DUPLICATES = false
        const val DEFAULT_REMOVE_LOW_QUALITIES = false
        const val DEFAULT_REMOVE_SCREEN_SHOTS = false
        const val KEY_SYSTEM_IMAGE = "key_system_image"
    }
}
