/*
 * Scroll callbacks plus a load-complete signal whose new-notification flag may be null.
 */
package com.evrolor.talretor.interfaces

interface OnNotificationListener : OnScrollDetectedListener {
    fun onNotificationLoadComplete(hasNewNotification: Boolean?)
}
