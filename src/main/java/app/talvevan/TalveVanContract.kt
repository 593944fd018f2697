/*
 * Defines a launch-for-result contract: the trip goes to TalveVanActivity as an Intent extra, and
 * the returned result becomes an output saying whether the trip was deleted. A null output means
 * the activity did not return RESULT_OK, so callers can tell a cancelled screen from a kept trip.
 */
package app.talvevan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.talvevan.TalveVanActivity

class TalveVanContract :
    ActivityResultContract<TalveVanContract.TalveVanInput, TalveVanContract.TalveVanOutput?>() {

    data class TalveVanInput(val trip: LocalTripItem) {
        override fun toString(): String = "Input(trip=$trip)"
    }

    data class TalveVanOutput(val isDeleted: Boolean) {
        override fun toString(): String = "Output(isDeleted=$isDeleted)"
    }

    override fun createIntent(context: Context, input: TalveVanInput): Intent {
        return Intent(context, TalveVanActivity::class.java).apply {
            // The key must match the one TalveVanActivity reads the trip from.
            putExtra(Const.EXTRA_TRIP, input.trip)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TalveVanOutput? {
        return if (resultCode == Activity.RESULT_OK) {
            // A missing result intent and a missing extra both read as not deleted.
            TalveVanOutput(intent?.getBooleanExtra(Const.EXTRA_IS_TRIP_DELETED, false) ?: false)
        } else {
            null
        }
    }

}
