package app.addentry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.lormerix.EntryScreenMode
import app.ui.DataRegistry
import com.evrolor.talretor.ui.lormerix.LormeRixActivity

class LormeRixContract : ActivityResultContract<LormeRixContractInput, LormeRixContractOutput>() {

    /**
     * Extra keys and value types must match what LormeRixActivity reads; the screen is always
     * opened in ADD_ENTRY mode.
     */
    override fun createIntent(context: Context, input: LormeRixContractInput): Intent {
        return Intent(context, LormeRixActivity::class.java).apply {
            putExtra("extra_entry_type", input.categoryId)
            putExtra("extra_filter_type", EntryScreenMode.ADD_ENTRY)
            // The trip id extra is added only when one is given, so the receiver must treat it as
            // absent rather than as a default.
            input.localTripId?.let { putExtra("extra_local_trip_id", it) }

            // pass pics and mark whether those pics come from suggestion flow
            val key = DataRegistry.registerIfNotNull(input.selectedPics)
            // The picture list goes through DataRegistry and only its key goes into the intent,
            // which avoids putting the list itself into the extras.
            putExtra("extra_selected_pics", key)
            putExtra("extra_from_suggestion", input.fromSuggestion)
        }
    }

    /**
     * Passes the raw result code and intent through unchanged; callers check the code themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LormeRixContractOutput {
        return LormeRixContractOutput(resultCode = resultCode, intent = intent)
    }
}
