/*
 * Writes a drawable's bitmap to a cached JPEG in the background and, once that is done, opens a
 * share chooser for its FileProvider URI. process produces the URI, and onPostExecute passes it to
 * shareImage before the base class handling runs.
 */
package app.imageshare

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.content.FileProvider
import app.base.CallbackAsyncTask
import app.res2.StringResourceIds
import app.ui.Logger
import java.io.File
import java.io.FileOutputStream

class ShareImageTask(private val mContext: Context) : CallbackAsyncTask(mContext) {

    public override fun process(params: List<Any>): Uri? {
        try {
            val context = contextRef.get() ?:  return null

            val cachePath = File(context.cacheDir, "images")
            cachePath.mkdirs()
            FileOutputStream("$cachePath/temp_image_share.jpg").use { stream ->
                val bitmap = (params[0] as BitmapDrawable).bitmap
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            val file = File(cachePath, "temp_image_share.jpg")
            // Uses the same folder and file name as sharePicture, so both overwrite one shared
            // file.
            return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

        } catch (ex: Exception) {
            Logger.logInfoTagged("ImageActivity", ex.message ?: "", ex)
            return null
        }
    }

    private fun shareImage(uri: Uri?) {
        // A null result means the write failed, so no chooser appears.
        uri ?: return
        val context = contextRef.get() ?: return
        
        val shareIntent = Intent();
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.setDataAndType(uri, context.contentResolver.getType(uri))
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        context.startActivity(Intent.createChooser(shareIntent, context.resources.getText(StringResourceIds.button_share)));
    }
    
    override fun onPostExecute(result: Any?) {
        shareImage(result as Uri?)
        super.onPostExecute(result)
    }
}
