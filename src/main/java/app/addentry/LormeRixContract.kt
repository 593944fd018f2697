package app.addentry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixViewModel
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.ui.lormerix.LormeRixActivity

class LormeRixContract : ActivityResultContract<LormeRixContractInput, LormeRixContractOutput>() {

    /**
     * Extra keys and value types must match what LormeRixActivity reads; the screen is always
     * opened in ADD_ENTRY mode.
     */
    override fun createIntent(context: Context, input: LormeRixContractInput): Intent {
        return Intent(context, LormeRixActivity::class.java).apply {
            putExtra(Const.EXTRA_ENTRY_TYPE, input.categoryId)
            putExtra(CommonConst.EXTRA_FILTER_TYPE, EntryScreenMode.ADD_ENTRY)
            // The trip id extra is added only when one is given, so the receiver must treat it as
            // absent rather than as a default.
            input.localTripId?.let { putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, it) }

            // pass pics and mark whether those pics come from suggestion flow
            val key = DataRegistry.registerIfNotNull(input.selectedPics)
            // The picture list goes through DataRegistry and only its key goes into the intent,
            // which avoids putting the list itself into the extras.
            putExtra(CommonConst.EXTRA_SELECTED_PICS, key)
            putExtra(LormeRixViewModel.EXTRA_FROM_SUGGESTION, input.fromSuggestion)
        }
    }

    /**
     * Passes the raw result code and intent through unchanged; callers check the code themselves.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LormeRixContractOutput {
        return LormeRixContractOutput(resultCode = resultCode, intent = intent)
    }
}
