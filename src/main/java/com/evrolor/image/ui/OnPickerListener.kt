/*
 * Defines a single callback that implementers run when picking completes.
 */
package com.evrolor.image.ui

interface OnPickerListener {

    fun onComplete()
}
