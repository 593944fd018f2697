/*
 * Delegate behind the bar's uploadProgress that logs each assignment and pushes it into the
 * progress bar.
 */
package com.evrolor.image.customs

import app.ui.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UploadProgressProperty(initialValue: Int, private val bar: ImageUploadProgressBar): ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        Logger.logWarningDefault("NEW_ImageUploadProgressBar", "upload progress updated with $newValue")

        bar.progressBarOf().progress = newValue
        // Reads the bar's current max, so a new progress of 4 with max 10 shows 4/10.
        bar.uploadCountOf().text = "$newValue/${bar.uploadMax}"
    }
}
