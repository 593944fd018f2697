/*
 * Stand-in for Android's navigate-up (Activity.navigateUpTo), which Robolectric's activity manager
 * answers with false and nothing else: the screen is finished and its up intent sent, which
 * AppStarter.follow then hands to the parent activity as its launch mode says.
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
    protected fun navigateUpTo(upIntent: Intent): Boolean {
        realActivity.finish()
        realActivity.startActivity(upIntent)
        return true
    }
}
