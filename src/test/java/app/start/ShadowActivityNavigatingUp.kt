/*
 * Stand-in for Android's navigate-up (Activity.navigateUpTo), which Robolectric's activity manager
 * answers with false and nothing else: AppStarter.navigateUp does what the activity manager does.
 */
package app.start

import android.app.Activity
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity

@Implements(Activity::class)
class ShadowActivityNavigatingUp : ShadowActivity() {

    @Implementation
    protected fun navigateUpTo(upIntent: Intent): Boolean = AppStarter.navigateUp(realActivity, upIntent)
}
