/*
 * Captures a camera photo into an app file, then publishes it to the media store and to broadcast
 * listeners. registerPicker yields a launcher; launchCapture creates the target file, tags the
 * capture intent with its path and launches it. On RESULT_OK the contract returns that path, and
 * handleCaptureResult inserts the image via ImageFiles on Android 10 and later or scans it on
 * older versions. Both routes end in an "extra_new" broadcast carrying either the new URI or the
 * scanned path.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.image.glide.ImageUtil
import app.ui.ImageFiles
import app.ui.Logger.logDebugTagged
import app.ui.Logger.logInfoTagged
import java.io.File
import java.io.IOException
import com.evrolor.common.CommonConst

class ImagePickerHelper(private val context: Context) {

    class PickImageContract : ActivityResultContract<Intent, String?>() {

        private lateinit var path: String

        override fun createIntent(context: Context, input: Intent): Intent =
            storeSelectedPath(context, input)

        private fun storeSelectedPath(context: Context, input: Intent): Intent {
            // The launch intent must carry EXTRA_PATH; a missing extra throws here.
            path = input.getStringExtra(EXTRA_PATH)!!
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // The path is kept on the contract between createIntent and parseResult; if this
            // instance never ran createIntent, the result is null, the same as a cancelled
            // capture.
            return if (resultCode == Activity.RESULT_OK && ::path.isInitialized) path else null
        }

        companion object {
            const val EXTRA_PATH = "extra_path"
        }
    }

    private fun broadcastSelectedUri(uri: Uri) {
        val intent = Intent("extra_new").apply {
            putExtra("extra_selected_pic_uri", uri.toString())
        }
        context.sendBroadcast(intent)
    }

    /**
     * Runs from the MediaScannerConnection callback and broadcasts the scanned path, not the URI.
     */
    private fun onMediaScanned(scannedPath: String?, uri: Uri?) {
        logDebugTagged("ImagePickerFragment", "scan completed: path=${scannedPath}, uri=${uri}")
        val intent = Intent("extra_new").apply {
            putExtra(CommonConst.EXTRA_SELECTED_PIC_PATH, scannedPath)
        }
        context.sendBroadcast(intent)
    }

    private fun handleCaptureResult(fragment: Fragment, requestKey: String?) {
        requestKey?.let {
            // From Android 10 the file is copied into the media store and its URI broadcast; older
            // versions scan the file in place, which scanFile requires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val uri = ImageFiles.insertImage(fragment.requireContext(), sourcePath = it)
                broadcastImageUri(uri)
            } else {
                scanFile(it)
            }
        }
    }

    private fun deliverPath(
        launcher: ActivityResultLauncher<Intent>,
        path: String,
        intent: Intent
    ) {
        intent.putExtra(PickImageContract.EXTRA_PATH, path)
        launcher.launch(intent)
    }

    fun captureImage(complete: (cameraFilePath: String, intent: Intent) -> Unit) {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Nothing happens when no app handles the capture intent, and if the file cannot be
        // created the method returns after logging, so complete is not invoked in either case.
        if (captureIntent.resolveActivity(context.packageManager) != null) {
            val photoFile: File = try {
                ImageFiles.createImageFile(context)
            } catch (ex: IOException) {
                logInfoTagged(msg = ex.message ?: "")
                return
            }

            // The camera app receives a content URI from this app's FileProvider, authority
            // packageName + ".provider", not a file path.
            val photoURI: Uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                photoFile
            )
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // The absolute path travels with the intent so deliverPath can store it as EXTRA_PATH
            // for the contract.
            complete.invoke(photoFile.absolutePath, captureIntent)
        }
    }

    fun broadcastImageUri(uri: Uri?) {
        uri ?: return
        // A null URI sends nothing; otherwise the broadcast goes out on the main thread 250 ms
        // later.
        Handler(Looper.getMainLooper()).postDelayed(
            { broadcastSelectedUri(uri) },
            250L
        )
    }

    @Suppress("SpreadOperator")
    fun scanFile(path: String?) {
        if (path.isNullOrEmpty()) return
        // On Android 10 and later this throws IllegalStateException.
        check(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { "Should only be used lower Android 10" }

        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = Uri.fromFile(File(path))
        })

        // Only this scan, not the legacy broadcast above, reports back through onMediaScanned.
        MediaScannerConnection.scanFile(context, arrayOf(path), ImageUtil.imageMimeTypes()) { scannedPath, uri ->
            onMediaScanned(scannedPath, uri)
        }
    }

    fun registerPicker(fragment: Fragment): ActivityResultLauncher<Intent> {
        // registerForActivityResult must run before the fragment is started.
        return fragment.registerForActivityResult(PickImageContract()) { requestKey ->
            handleCaptureResult(fragment, requestKey)
        }
    }

    fun launchCapture(launcher: ActivityResultLauncher<Intent>) {
        captureImage(complete = { path, intent -> deliverPath(launcher, path, intent) })
    }
}
