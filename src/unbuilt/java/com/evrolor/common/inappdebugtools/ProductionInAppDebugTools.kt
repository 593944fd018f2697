/*
 * Lets the in-app debug tools launch only when the signed-in profile repository reports the
 * "tester" feature flag.
 */
package com.evrolor.common.inappdebugtools

import android.content.Context
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.inappdebugtools.InAppDebugTools

class ProductionInAppDebugTools(
    context: Context,
    private val profileRepo: ProfileRepo<OwnUserProfile>,
) : InAppDebugTools(context) {
    override fun canLaunch(): Boolean {
        return profileRepo.hasFeatureFlag("tester")
    }
}
