/*
 * Adapts AddEntryActivity to the Activity Result API: launching builds the intent from the trip
 * id, and the returned intent's extras become entry and trip ids.
 */
package com.evrolor.talretor.ui.addentry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const

class AddEntryContract : ActivityResultContract<AddEntryContract.Input, AddEntryContract.Output?>() {

    data class Input(val localTripId: Int)

    data class Output(val localEntryId: Int?, val localTripId: Int?)

    override fun createIntent(context: Context, input: Input): Intent =
        AddEntryActivity.createIntent(context, input.localTripId)

    /**
     * resultCode is ignored; a null intent gives null, and a missing extra yields -1 rather than
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Output? =
        intent?.run {
            Output(
                getIntExtra(Const.EXTRA_LOCAL_ENTRY_ID, -1),
                getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, -1)
            )
        }
}
