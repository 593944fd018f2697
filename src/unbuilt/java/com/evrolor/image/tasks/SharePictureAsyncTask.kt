/*
 * Shares a drawable by saving it as a JPEG in the app cache and opening the system share chooser.
 * doInBackground writes the first drawable to images/temp_image_share.jpg under cacheDir,
 * replacing any earlier file. It turns that file into a content Uri through FileProvider, using
 * packageName plus ".provider" as the authority. onPostExecute then sends the Uri with ACTION_SEND
 * and grants read permission to the chosen app.
 */
package com.evrolor.image.tasks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.content.FileProvider

import com.evrolor.common.base.BaseAsyncTask
import com.evrolor.common.utils.Logjourni
import com.evrolor.image.R

import java.io.File
import java.io.FileOutputStream

class SharePictureAsyncTask(mContext: Context) : BaseAsyncTask<Drawable, Void, Uri>(mContext) {

    override fun doInBackground(params: List<Drawable>): Uri? {
        val imagePath: File
        var local: Uri? = null
        // Any failure is logged and leaves the result null, so no chooser opens. Examples are a
        // drawable that is not a BitmapDrawable, or a write error.
        try {
            val context = getContext().get()
            // If getContext().get() returns null, nothing is written and null is returned.
            if (context != null) {
                val cachePath = File(context.cacheDir, "images")
                cachePath.mkdirs() // don't forget to make the directory
                val stream = FileOutputStream("$cachePath/temp_image_share.jpg") // overwrites this image every time
                // The finally block closes the stream even if the cast or compress throws.
                try {
                    val image = params[0] as BitmapDrawable
                    val bm = image.bitmap
                    // Quality 100 is the highest JPEG quality setting.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                } finally {
                    stream.close()
                }

                imagePath = File(cachePath, "temp_image_share.jpg")
                // The authority must match a FileProvider set up for this package that covers the
                // cache path; otherwise getUriForFile throws and the catch leaves null.
                local = FileProvider.getUriForFile(context, context.packageName + ".provider", imagePath)
            }
        } catch (e: Exception) {
            Logjourni.e("ImageActivity", e.message, e)
        }

        return local
    }

    override fun onPostExecute(result: Uri?) {
        if (result != null) {
            val context = getContext().get()
            if (context != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The MIME type is looked up through the content resolver from the provider Uri.
                intent.setDataAndType(result, context.contentResolver.getType(result))
                intent.putExtra(Intent.EXTRA_STREAM, result)
                context.startActivity(Intent.createChooser(intent, context.resources.getText(R.string.button_share)))
            }
        }
        super.onPostExecute(result)
    }
}
