/*
 * Starts camera capture through ImagePickerLauncher and returns the Uri found in the result
 * intent. It returns null when there is no intent or no such extra.
 */
package picker.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evrolor.common.route.ImagePickerLauncher
import androidx.activity.result.contract.ActivityResultContract

class ImageUriContract : ActivityResultContract<Unit, Uri?>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return ImagePickerLauncher(context).createCameraIntent().apply {
            putExtra("extra_selected_pic_uri", "")
        }
    }

    /**
     * The result code is ignored: a Uri present in the intent is returned whatever the code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        @Suppress("DEPRECATION")
        return intent?.getParcelableExtra("extra_selected_pic_uri")
    }
}
