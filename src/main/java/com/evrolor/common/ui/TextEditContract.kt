/*
 * Launches TextEditActivity as an ActivityResultContract. The edit type is fixed per contract
 * instance, the input carries the starting text and an optional limit, and the result is the
 * edited text.
 */
package com.evrolor.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.common.CommonConst

class TextEditContract(
    private val filterType: TextEditActivity.EditType
) : ActivityResultContract<TextEditContract.Input, String?>() {
    override fun createIntent(context: Context, input: Input) =
        Intent(context, TextEditActivity::class.java).apply {
            putExtra(CommonConst.EXTRA_FILTER_TYPE, filterType)
            putExtra(CommonConst.EXTRA_TEXT, input.text)
            putExtra(CommonConst.EXTRA_LIMITATION, input.maxLength)
        }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ) = when (resultCode) {
        // Any result code other than RESULT_OK, such as a cancelled screen, yields null.
        Activity.RESULT_OK -> intent?.getStringExtra(CommonConst.EXTRA_TEXT)
        else -> null
    }

    data class Input(
        val text: String,
        val maxLength: Int? = null
    )
}
