/*
 * Shows a waiting screen while photos upload, with a progress bar driven by broadcasts from the
 * image upload service, and returns the final counts to the caller as the activity result.
 * onCreate reads the display mode, trip id and starting counts from the launching intent and draws
 * the first state. onResume registers the receiver and starts the service runner, and onPause
 * unregisters the receiver. Each broadcast overwrites both counters and redraws the progress, and
 * matching counts close the screen with the result. The receiver, the button handler and
 * onBackPressed all share the two counters.
 */
package com.evrolor.print.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import app.print.postpurchase.HiltUploadActivity
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.PhotoUploadBinding
import extras.RequiredIntIntentExtra
import javax.inject.Inject
import resources.R
import app.di2.ServiceRunner
import com.evrolor.common.CommonConst
import com.evrolor.image.ImageUploadService

@AndroidEntryPoint
class PhotoUploadActivity : HiltUploadActivity() {

    @Inject
    lateinit var serviceRunner: ServiceRunner
    private var totalCount = 0
    private var uploadedCount = 0
    lateinit var type: String
    private var localTripId = 0

    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive while the screen is not resumed are dropped, so the counters
            // only change between onResume and onPause.
            if (!isResumed) return
            if (ImageUploadService.ACTION_LOW_RES_UPLOADED == intent.getAction()) {
                totalCount = intent.getIntExtra(ImageUploadService.EXTRA_TOTAL_COUNT, 0)
                uploadedCount = intent.getIntExtra(ImageUploadService.EXTRA_UPLOADED_COUNT, 0)
                updateProgressViews()
                // Equal counts, such as 5 of 5, mean the upload is finished, so the result is
                // returned and the screen closes through onBackPressed.
                if (totalCount == uploadedCount) onBackPressed()
            }

        }
    }
    lateinit var binding: PhotoUploadBinding

    /**
     * Stores the trip id through the inherited commonSPManager and closes without setting a
     * result, unlike onBackPressed.
     */
    fun cancelAndFinish() {
        commonSPManager.storeLocalTripId(localTripId)
        finish()
    }

    /**
     * Zero total with zero uploaded means nothing has been reported yet, so the spinner shows and
     * the progress panel is hidden; any other pair shows the reverse. For example, 3 of 8 sets max
     * 8, progress 3 and the text "3/8".
     */
    private fun updateProgressViews() {
        binding.incProgress.getRoot()
            .setVisibility(if (totalCount == 0 && uploadedCount == 0) View.INVISIBLE else View.VISIBLE)
        binding.pbProgressWait.visibility =
            if (totalCount == 0 && uploadedCount == 0) View.VISIBLE else View.INVISIBLE
        binding.incProgress.progressBar.setMax(totalCount)
        binding.incProgress.statusText.setText("$uploadedCount/$totalCount")
        binding.incProgress.progressBar.setProgress(uploadedCount)
    }

    /**
     * Always returns RESULT_OK with the current counts, so a back press mid-upload still reports
     * partial progress.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(CommonConst.EXTRA_PICTURE_TOTAL_COUNT, totalCount)
        intent.putExtra(CommonConst.EXTRA_PICTURE_UPLOADED_COUNT, uploadedCount)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoUploadBinding.inflate(getLayoutInflater())
        val view: View = binding.root
        setContentView(view)
        // Any type other than "article", including a missing extra that falls back to "payment",
        // gets the payment texts, animation and button behaviour.
        type = intent.getStringExtra(CommonConst.EXTRA_FILTER_TYPE) ?: "payment"
        trackingHelper.trackScreen(if ("article" == type) CommonConst.ANALYTICS_VALUE_SCREEN_BOOK_WAIT_SYNC else CommonConst.ANALYTICS_VALUE_SCREEN_PAYMENT_WAIT_SYNC)
        localTripId = intent.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0)
        setSupportActionBar(binding.toolbar)
        getSupportActionBar()!!.setTitle("")
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        binding.lavAnimationView.setAnimation(if ("article" == type) R.raw.book_and_phone else R.raw.uploadingfiles)
        binding.lavAnimationView.playAnimation()
        binding.tvUploadTitle.setText(getString(if ("article" == type) R.string.sync_wait_title else R.string.sync_wait_payment_title))
        var message: String? = null
        if ("article" == type) {
            message = getString(R.string.sync_wait_uploading_photos) + " " + getString(R.string.sync_wait_want_to_be_notified)
        } else message = getString(R.string.sync_wait_want_to_be_notified)
        binding.tvUploadText.setText(message)
        binding.btnYes.setText(getString(if ("article" == type) R.string.main_yes_notify_me else R.string.main_yes))
        binding.incProgress.getRoot().getBackground().setColorFilter(
            ContextCompat.getColor(this, R.color.purple_loading),
            PorterDuff.Mode.SRC_IN
        )
        binding.incProgress.progressBar.getProgressDrawable()
            .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // In article mode the button keeps the trip id and leaves without a result; in other modes
        // it returns the counts just like a back press.
        binding.btnYes.setOnClickListener {
            if ("article" == type)
                cancelAndFinish()
            else
                onBackPressed()
        }
        // Starting counts passed in by the caller let the screen show progress before the first
        // broadcast arrives.
        totalCount = intent.getIntExtra(CommonConst.EXTRA_PICTURE_TOTAL_COUNT, 0)
        uploadedCount = intent.getIntExtra(CommonConst.EXTRA_PICTURE_UPLOADED_COUNT, 0)
        updateProgressViews()
    }

    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(uploadReceiver)
        } catch (ignored: IllegalArgumentException) {
            ignored.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction(ImageUploadService.ACTION_LOW_RES_UPLOADED)
        }

        // With RECEIVER_NOT_EXPORTED, other apps cannot deliver broadcasts to this receiver. The
        // service runner is started again on every resume.
        ContextCompat.registerReceiver(this, uploadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        serviceRunner.runService(null, Bundle(), false)
    }

    companion object {
        @JvmField
        val MAX_PICTURES: Int = 8
        @JvmField
        val UPLOADED_COUNT_EXTRA: RequiredIntIntentExtra = RequiredIntIntentExtra(CommonConst.EXTRA_PICTURE_UPLOADED_COUNT)
        @JvmField
        val TOTAL_COUNT_EXTRA: RequiredIntIntentExtra = RequiredIntIntentExtra(CommonConst.EXTRA_PICTURE_TOTAL_COUNT)

        /**
         * These extension properties are built on the same extra keys that onBackPressed writes
         * into its result intent.
         */
        var Intent.uploaded: Int by UPLOADED_COUNT_EXTRA
        var Intent.total: Int by TOTAL_COUNT_EXTRA
    }
}
