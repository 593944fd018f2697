/*
 * Pairs the activity's result code with its optional returned intent.
 */
package app.addentry

import android.content.Intent

data class LormeRixContractOutput(
    val resultCode: Int,
    val intent: Intent?
)
