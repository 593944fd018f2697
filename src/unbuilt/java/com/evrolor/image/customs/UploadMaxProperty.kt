/*
 * Delegate behind the bar's uploadMax that logs each assignment and pushes it into the progress
 * bar.
 */
package com.evrolor.image.customs

import app.ui.Logger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UploadMaxProperty(initialValue: Int, private val bar: ImageUploadProgressBar): ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        Logger.logWarningDefault("NEW_ImageUploadProgressBar", "upload max updated with $newValue")

        bar.progressBarOf().max = newValue
        // Reads the bar's current progress, so progress 3 and a new max of 10 shows 3/10.
        bar.uploadCountOf().text = "${bar.uploadProgress}/$newValue"
    }
}
