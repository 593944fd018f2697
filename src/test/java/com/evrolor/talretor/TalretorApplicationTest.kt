/*
 * Checks that the application Robolectric creates registers itself in ApplicationContextHolder and
 * sets up two notification channels with different importance.
 */
package com.evrolor.talretor

import android.app.NotificationManager
import android.content.Context
import app.resources6.StringIds
import app.startup2.ApplicationContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TalretorApplicationTest {

    @Test
    fun startingTheApplicationInjectsItAndRunsItsStartupTasks() {
        // Robolectric creates the application from the manifest and calls onCreate, as Android does.
        val app = RuntimeEnvironment.getApplication() as TalretorApplication

        // assertSame demands the same instance, not merely an equal one.
        assertSame(app, ApplicationContextHolder.applicationContext)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels are looked up by ids read from string resources, so the ids must match what the
        // application registers.
        val general = notifications.getNotificationChannel(app.getString(StringIds.notification_channel_id_common))
        assertNotNull(general)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, general.importance)
        val upload = notifications.getNotificationChannel(app.getString(StringIds.notification_channel_id_upload))
        // The upload channel must be quieter than the general one.
        assertEquals(NotificationManager.IMPORTANCE_LOW, upload.importance)
    }
}
