/*
 * A settings dialog for high-resolution image uploads: on each resume it hides the screen if there
 * is no own profile, styles the tier icon and label for premium or basic users, and wires two
 * switches to the stored upload options in AppPrefs. Upload progress reaches it two ways: a
 * one-shot bind to ImageUploadService returns the current status, and a receiver registered in
 * onResume and removed in onPause reports later high-res progress. Both paths end in
 * updateUploadProgress, which shows or hides the progress container.
 */
package com.evrolor.talretor.ui.settings

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.AbstractHighResolutionBinding
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.resources6.R
import com.evrolor.image.ImageUploadService
import com.evrolor.talretor.Const
import javax.inject.Inject
import ui.extensions.setGone
import ui.extensions.show
import ui.injection.InjectedDialogFragment

class HighResolutionFragment : InjectedDialogFragment() {

    companion object Factory {
        fun createInstance(): HighResolutionFragment = HighResolutionFragment()
    }

    @Inject
    lateinit var spManager: AppPrefs

    @Inject
    lateinit var userProfileRepo: UserProfileRepository

    private lateinit var binding: AbstractHighResolutionBinding

    /**
     * Only Wi-Fi (high-res) progress is shown here; broadcasts reporting mobile (low-res) uploads
     * are ignored.
     */
    private val uploadProgressListener = object : ImageUploadService.UploadProgressReceiver() {
        override fun onUploadProgress(uploaded: Int, total: Int, isMobileRes: Boolean) {
            if (!isMobileRes) updateUploadProgress(total, uploaded)
        }
    }

    /**
     * One-shot connection: it reads the status once and unbinds itself, so each onResume binds
     * again to get a fresh snapshot.
     */
    val uploadServiceConnection = object : ImageUploadService.UploadStatusConnection {

        override fun onUploadStatus(
            mobileUploadProgress: Pair<Int, Int>,
            wifiUploadProgress: Pair<Int, Int>,
        ) {
            // The pair is read as (uploaded, total), so it is swapped here to match
            // updateUploadProgress(total, uploaded).
            updateUploadProgress(wifiUploadProgress.second, wifiUploadProgress.first)
            activity?.unbindService(this)
        }
    }

    override val screenName: String = Const.ANALYTICS_VALUE_SCREEN_HIGH_RES_SETTINGS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AbstractHighResolutionBinding.inflate(inflater, container, false)
        // The layout's binding expressions reference this fragment through the viewModel variable.
        binding.viewModel = this

        val menuTitle = getString(R.string.settings_high_res_upload)

        mActivity.supportActionBar?.setTitle(menuTitle)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // If onResume finished early because there was no profile, the receiver was never
        // registered and unregistering throws IllegalArgumentException, which is caught here.
        try {
            mActivity.unregisterReceiver(uploadProgressListener)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val ownProfile = userProfileRepo.ownUserProfile
        // Without an own profile, the activity closes before any receiver or service is bound.
        if (ownProfile == null) {
            mActivity.finish()
            return
        }

        binding.icon.setImageResource(if (ownProfile.isPremium) R.drawable.icon_star else R.drawable.icon_star_streamline)
        binding.icon.setColorFilter(
            ContextCompat.getColor(
                mActivity,
                if (ownProfile.isPremium) R.color.primary else R.color.blue_basic
            )
        )
        binding.textThree.text = getString(if (ownProfile.isPremium) R.string.main_premium else R.string.main_basic)
        binding.textThree.setTextColor(ContextCompat.getColor(mActivity, if (ownProfile.isPremium) R.color.primary else R.color.blue_basic))
        // Tints the progress bar's drawable white.
        binding.progressBar.getProgressDrawable()
            .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        // The stored value is applied before this resume's listener is attached.
        binding.switchOne.isChecked = spManager.isHighResUploadOption()
        // Syncs the Wi-Fi switch to the main switch before its listener exists, so this first sync
        // does not write to AppPrefs.
        refreshSwitches()
        // Flips the stored option rather than reading the switch state
        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            if (userProfileRepo.ownUserProfile != null) {
                spManager.setHighResUploadOption(!spManager.isHighResUploadOption())
                refreshSwitches()
            }
        }

        // After this listener exists, refreshSwitches unchecking this switch (main switch turned
        // off) also stores false for the Wi-Fi option.
        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            spManager.setHighResWifiOption(isChecked)
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ImageUploadService.ACTION_HIGH_RES_UPLOADED)
        // Registered as not exported, so only this app's upload service can deliver the
        // "action_high_res_uploaded" broadcast.
        ContextCompat.registerReceiver(requireActivity(), uploadProgressListener, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        val intent = Intent(requireContext(), ImageUploadService::class.java)
        // BIND_AUTO_CREATE starts the service if needed, so the status callback can arrive even
        // when no upload is running.
        requireContext().bindService(intent, uploadServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun refreshSwitches() {
        // The Wi-Fi switch is on only if the main switch is on and the Wi-Fi option is stored, and
        // it can be toggled only while the main switch is on.
        binding.switchTwo.isChecked = binding.switchOne.isChecked && spManager.isHighResWifiOption
        binding.switchTwo.isEnabled = binding.switchOne.isChecked
    }

    private fun updateUploadProgress(total: Int, uploaded: Int) {
        // A finished or empty batch hides the container, for example 3/3 or 0/0; 1/3 shows "1/3"
        // with max 3 and progress 1.
        if (total == uploaded || total == 0) binding.container.setGone()
        else {
            binding.container.visibility = View.VISIBLE
            binding.textTwo.text = "$uploaded/$total"
            binding.progressBar.setMax(total)
            binding.progressBar.setProgress(uploaded)
            binding.container.show()
        }
    }
}
