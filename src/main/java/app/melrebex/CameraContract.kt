/*
 * Opens the image picker with the camera shown and single selection, then returns the chosen
 * Picture. The picker reports a key, not the picture itself. parseResult looks that key up in
 * DataRegistry.registry and then removes the entry, so each result can be read only once.
 */
package app.melrebex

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

class CameraContract(val screenTrackingProperty: String? = null) : ActivityResultContract<Unit,Picture?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        val params = ImagePickerLauncher.ImagePickerParams()
        val intent = Route.openIntent(context, ImagePickerLauncher.buildUri(context, params))
        intent.putExtra(CommonConst.EXTRA_SHOW_CAMERA,true)
        intent.putExtra(CommonConst.EXTRA_MAX_SELECT_COUNT, MaxElementCount.SINGLE)

        // Adds the tracking extra only when a property was given.
        screenTrackingProperty?.let { intent.putExtra("extra_screen_tracking_property", it) }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Picture? {
        // A non-OK result code, a missing intent or an empty key all give null.
        val data = if (resultCode == Activity.RESULT_OK && intent != null) {
            val selected = intent.getStringExtra(CommonConst.EXTRA_SELECTED_PIC)
            if (selected?.isNotEmpty() == true) {
                val items = DataRegistry.registry
                // The as? cast gives null when no entry exists under the key or when the entry is
                // not a Picture.
                val picks = if (selected.isNotEmpty()) items[selected] as? Picture else null
                // The entry is removed even when the cast failed, so a key is never left in the
                // registry.
                DataRegistry.registry.remove(selected)
                picks
            } else null
        } else null

        return data
    }
}
