/*
 * Creates, publishes, copies and deletes image files on device storage. createImageFile makes an
 * empty, uniquely named JPEG in a pictures subfolder when external storage is mounted, and in the
 * cache directory otherwise. insertImage then copies such a file into MediaStore as a pending
 * entry, clears the pending flag once the bytes are written, and deletes the source. The remaining
 * helpers copy streams in fixed chunks and delete single files, paths or whole directory trees,
 * reporting success as a Boolean.
 */
package app.ui

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageFiles {

    @Throws(IOException::class)
    fun createImageFile(context: Context): File = context.run {
        val state: String = Environment.getExternalStorageState()
        // The timestamp has second resolution; createTempFile below still adds its own random
        // part, so two calls in the same second do not collide.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "snapbook_original_$timeStamp"

        val storageDir: File
        if (Environment.MEDIA_MOUNTED == state) {
            // From Q onward the app-specific pictures directory is used; earlier versions use the
            // shared public pictures directory.
            storageDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File(
                    "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" +
                        "${File.separator}${"snapbook"}"
                )
            } else {
                File(
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path}" +
                        "${File.separator}${"snapbook"}"
                )
            }
            // createTempFile below needs this folder to exist and throws IOException if it could
            // not be created.
            storageDir.mkdirs()
        } else {
            // Without mounted external storage, the file goes to the internal cache directory.
            storageDir = cacheDir
        }

        return@run File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Returns the new content Uri on success. It returns null when the source is missing, when the
     * insert yields no Uri, when no descriptor is opened, or when a FileNotFoundException is
     * raised.
     */
    fun insertImage(context: Context, sourcePath: String, folderName: String = "snapbook"): Uri? {
        val f = File(sourcePath)

        if (f.exists()) {
            val values = ContentValues().apply {
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, f.nameWithoutExtension)
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_PICTURES}${File.separator}$folderName"
                )
                // IS_PENDING set to 1 keeps the entry hidden from other apps until the bytes are
                // written and the flag is cleared below.
                put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            }

            val insertPath = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

            val uri = context.contentResolver.insert(insertPath, values)

            if (uri != null) {
                try {
                    // If openFileDescriptor returns null, the elvis branch deletes the source file
                    // and returns null.
                    context.contentResolver.openFileDescriptor(uri, "w")?.use {
                        ParcelFileDescriptor.AutoCloseOutputStream(it).write(File(sourcePath).readBytes())
                        // values is reused, so it is cleared first and the update then changes
                        // only IS_PENDING.
                        values.clear()
                        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                        context.contentResolver.update(uri, values, null, null)

                        // Delete original file.
                        deleteFile(f)
                    } ?: return discardSource(sourcePath)
                } catch (e: FileNotFoundException) {
                    // On this path the source file is kept and no Uri is returned.
                    Logger.logInfoTagged(msg = "file not found during opening image: $uri")
                    return null
                }
                return uri
            } else return null
        } else return null
    }

    /**
     * Always returns null, so a failing caller can return this call directly as its Uri result.
     */
    fun discardSource(location: String?): Uri? {
        deletePath(location)
        return null
    }

    /**
     * Cuts at the first dot, so "photo.backup.jpg" becomes "photo"; a name without a dot is
     * returned unchanged.
     */
    fun removeExtension(fileName: String): String {
        val ext = fileName.indexOf(".")
        return if (ext != -1) fileName.substring(0, ext) else fileName
    }

    /** Copy the source file to the destination file. */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {
        val inputStream = FileInputStream(src)
        try {
            val outputStream = FileOutputStream(dst)
            try {
                // Copies in 4096-byte chunks until read reports no more bytes.
                val buffer = ByteArray(4096)
                var read = inputStream.read(buffer)
                while (read > 0) {
                    outputStream.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
            } finally {
                // The streams are closed whether or not an exception is thrown during the copy.
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
    }

    /**
     * A missing file counts as already deleted, so the result is false only when an existing file
     * fails to delete.
     */
    fun deleteFile(file: File): Boolean = when {
        !file.exists() -> true
        else -> file.delete()
    }

    fun deletePath(path: String?): Boolean = deleteFile(File(path))

    /** Recursively deletes all files from a directory. */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean {
        var deleted = true
        if (file.exists()) {
            // Children go before the directory itself, because File.delete fails on a non-empty
            // directory. The non-short-circuit "and" keeps deleted false after any failure while
            // still attempting every remaining deletion.
            for (child in file.listFiles()) {
                deleted = deleted and when (child.isDirectory) {
                    true -> deleteRecursively(child)
                    false -> child.delete()
                }
            }
            deleted = deleted and file.delete()
        }
        return deleted
    }
}
