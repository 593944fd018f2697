/*
 * Launches the image picker limited to one selection. It reads the chosen picture back from
 * DataRegistry by the key that the result carries.
 */
package pickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ui.DataRegistry
import com.evrolor.common.CommonConst
import com.evrolor.common.route.ImagePickerLauncher
import com.evrolor.common.route.MaxElementCount
import com.evrolor.common.route.Route
import com.evrolor.image.beans.Picture

/** Opens the photo picker for one photo and gives it back, or null when cancelled. */
class SinglePictureContract : ActivityResultContract<Unit, Picture?>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Route.openIntent(context, ImagePickerLauncher.buildUri(context, ImagePickerLauncher.ImagePickerParams()))
            .putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, MaxElementCount.SINGLE)

    override fun parseResult(resultCode: Int, intent: Intent?): Picture? {
        // Any result other than RESULT_OK, such as the user backing out, gives null.
        if (resultCode != Activity.RESULT_OK) return null
        // The result holds only a registry key. A missing intent, a missing extra or an empty key
        // gives null.
        val key = intent?.getStringExtra(CommonConst.EXTRA_SELECTED_PIC)?.takeIf { it.isNotEmpty() } ?: return null
        // remove takes the entry out, so the picture can be read only once; an entry that isn't a
        // Picture gives null.
        return DataRegistry.registry.remove(key) as? Picture
    }
}
