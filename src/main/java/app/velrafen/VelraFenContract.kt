/*
 * Builds the intent that opens VelraFenActivity with a dominant color and an entry as extras, and
 * maps its reply to a Result. parseResult ignores resultCode: any returned intent yields a Result,
 * and a missing intent yields null.
 */
package app.velrafen

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.ui.velrafen.VelraFenActivity

class VelraFenContract : ActivityResultContract<VelraFenContract.Input, VelraFenContract.Result?>() {

    data class Input(val color: Int, val entry: EntryItem)
    /**
     * Result carries no data; callers learn only whether it is null.
     */
    class Result()

    override fun createIntent(context: Context, input: Input): Intent = buildIntent(context, input)

    fun buildIntent(context: Context, input: Input): Intent {
        return Intent(context, VelraFenActivity::class.java).apply {
            putExtra(Const.EXTRA_DOMINANT_COLOR, input.color)
            putExtra(CommonConst.EXTRA_ENTRY, input.entry)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        return if (intent != null) {
            Result()
        } else null
    }

}
