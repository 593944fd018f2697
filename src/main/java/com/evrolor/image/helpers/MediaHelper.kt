package com.evrolor.image.helpers

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.evrolor.common.CommonConst
import com.evrolor.common.utils.FileUtil
import com.evrolor.common.utils.Logjourni

import java.io.File
import java.io.IOException

class MediaHelper(val context: Context) {

  fun dispatchTakePictureIntent( complete: (String, Intent) -> Unit ) {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(context.packageManager) != null) {
      // Create the File where the photo should go
      val photoFile: File? = try {
        // A failed temp file creation yields null, and then complete is never called, so callers
        // get no callback at all.
        FileUtil.createTempFile(context)
      } catch (ex: IOException) {
        // Error occurred while creating the File
        null
      }

      // Continue if the File was successfully created
      if (photoFile != null) {
        // The authority must match the FileProvider declared as packageName plus ".provider", or
        // getUriForFile throws.
        val photoURI: Uri = FileProvider.getUriForFile(
          this.context,
          this.context.packageName + ".provider",
          photoFile
        )
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

        // The absolute path is handed back so the caller can read the photo and pass it to
        // notifyNewPhoto after capture.
        complete(photoFile.absolutePath, takePictureIntent)
      }
    }
  }

  /*
  Notify the gallery of the new photo
   */
  fun notifyNewPhoto(newPath: String?){
    //Make sure the path is not null or empty
    if(newPath == null || newPath.isEmpty()){
      return
    }

    // Both the legacy scan broadcast and MediaScannerConnection are used, so the file may be
    // scanned twice.
    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(newPath))))

    //Notify scan completed listener
    MediaScannerConnection.scanFile(context, arrayOf(newPath), arrayOf("image/jpeg")) { path, uri ->
      Logjourni.d("ImagePickerFragment", "scan completed: path=$path, uri=$uri")
      // Listeners of "extra_new" receive the scanned path only after the scan completes, not when
      // the photo is saved.
      context.sendBroadcast(Intent("extra_new").putExtra(CommonConst.EXTRA_SELECTED_PIC_PATH, path))
    }
  }

}
