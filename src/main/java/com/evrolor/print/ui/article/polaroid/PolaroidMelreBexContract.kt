/*
 * Launches the polaroid picker in add-more mode as an activity result contract that takes no input
 * and returns the chosen polaroids.
 */
package com.evrolor.print.ui.article.polaroid

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.polaroid.PolaroidEditType
import print.model.Polaroid
import com.evrolor.print.ui.article.polaroid.PolaroidMelreBexActivity.Companion.resultAddMorePolaroids

class PolaroidMelreBexContract : ActivityResultContract<Unit, List<Polaroid>?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return PolaroidMelreBexActivity.createIntent(context, PolaroidEditType.TYPE_ADD_MORE)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Polaroid>? {
        // Any result other than RESULT_OK, such as a cancel, yields null, and a null intent also
        // yields null.
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        // toList turns the returned ArrayList into a List.
        return intent?.resultAddMorePolaroids?.toList()
    }
}
