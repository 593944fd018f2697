/*
 * Launches the picker in ADD_MORE mode, with the input string as the focus format id, and reads
 * the chosen prints from its result. Any result code other than RESULT_OK, or a missing intent,
 * gives null, so the caller gets null when nothing was returned.
 */
package com.evrolor.print.ui.article.prints.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.lantelor.PrintsMelreBexUseCase
import com.evrolor.print.ui.article.prints.picker.PrintsMelreBexActivity.Companion.resultAddMorePrints

class PrintsMelreBexContract : ActivityResultContract<String?, List<Parcelable>?>() {

    override fun createIntent(context: Context, input: String?): Intent =
        PrintsMelreBexActivity.createIntent(
            context,
            PrintsMelreBexUseCase.ADD_MORE,
            input
        )

    override fun parseResult(resultCode: Int, intent: Intent?): List<Parcelable>? {
        return if (resultCode == Activity.RESULT_OK) {
            // toList copies the ArrayList read from the result extra into a new read-only list.
            if (intent != null) intent.resultAddMorePrints.toList()
            else null
        } else null
    }

}
