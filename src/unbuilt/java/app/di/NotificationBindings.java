/*
 * Static provider that returns AppModule.getNotificationManager(context) as a NotificationManager,
 * passed through d00.d_2.d first.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

public abstract class NotificationBindings implements d00.e_2 {
    public static NotificationManager provideNotificationManager(AppModule appModule, Context context) {
        return (NotificationManager) d00.d_2.d(appModule.getNotificationManager(context));
    }
}
