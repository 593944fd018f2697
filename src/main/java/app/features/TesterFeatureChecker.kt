/*
 * Extends ShakeDebugLauncher so that launching is allowed only when the user profile has the
 * "tester" feature flag, checked anew on each canLaunch call.
 */
package app.features

import android.content.Context
import app.rennorex.ShakeDebugLauncher
import app.gallery.UserProfileRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class TesterFeatureChecker @Inject constructor(
    @ApplicationContext context: Context,
    private val profileRepo: UserProfileRepository
) : ShakeDebugLauncher(context) {

    override fun canLaunch(): Boolean {
        return profileRepo.hasFeatureFlag("tester")
    }
}
