/*
 * Shares a picture from an activity. Its bitmap is loaded and written as a JPEG into the cache
 * images folder on the IO dispatcher, turned into a FileProvider URI, and offered through a share
 * chooser that grants read access.
 */
package app.imageshare

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.image.glide.ImageUtil
import app.res2.StringResourceIds
import app.ui.Logger
import com.evrolor.image.beans.KnownPicture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Every share reuses one file name, so each call overwrites the previous image; any failure is
 * logged and yields null.
 */
private suspend fun Activity.saveBitmapToUri(bitmap: Bitmap): Uri? {
    return try {
        val cachePath = File(cacheDir, "images")
        cachePath.mkdirs()
        FileOutputStream("$cachePath/temp_image_share.jpg").use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
        val file = File(cachePath, "temp_image_share.jpg")
        // The authority is the package name plus .provider and must match a FileProvider declared
        // for that path.
        FileProvider.getUriForFile(this, "${packageName}.provider", file)

    } catch (ex: Exception) {
        Logger.logInfoTagged("ImageActivity", ex.message ?: "", ex)
        null
    }
}

private fun AppCompatActivity.readWriteUriAuth(uri: Uri) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareIntent.setDataAndType(uri, contentResolver.getType(uri))
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    startActivity(Intent.createChooser(shareIntent, resources.getText(StringResourceIds.button_share)))
}

fun AppCompatActivity.sharePicture(picture: KnownPicture, imageUtil: ImageUtil) : Job {
    return lifecycleScope.launch {
        val uri = withContext(Dispatchers.IO) {
            val item = picture.loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_MOB)
            item ?: return@withContext null
            saveBitmapToUri(item)
        }
        // A missing bitmap or a failed write ends the job without showing a chooser.
        uri ?: return@launch
        readWriteUriAuth(uri = uri)
    }
}
