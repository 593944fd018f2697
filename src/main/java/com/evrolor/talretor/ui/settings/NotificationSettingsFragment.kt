/*
 * Edits either the e-mail or the push notification preferences, chosen by the type stored in the
 * fragment arguments. The fragment takes the profile from an activity-scoped SettingsViewModel,
 * works on a copy of its notifications object, and sends that object back through
 * updateUserProfile in onDestroy. The automatic-reminder flag is written straight to AppPrefs.
 */
package com.evrolor.talretor.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.databinding.NotificationSettingsBinding
import app.profile.JournalOwnUserProfile
import app.reminders.AppPrefs
import app.resources6.R
import javax.inject.Inject
import ui.injection.InjectedSettingsFragment
import com.evrolor.common.CommonConst

class NotificationSettingsFragment : InjectedSettingsFragment() {

    companion object Factory {
        /**
         * The type is stored under "notification_key" and read back in onCreateView; use this
         * factory so that read finds it.
         */
        fun createInstance(notificationType: Int): NotificationSettingsFragment {
            val m = NotificationSettingsFragment()
            val fill1 = Bundle()
            fill1.putInt("notification_key", notificationType)
            m.arguments = fill1
            return m
        }
    }

    @Inject
    lateinit var spManager: AppPrefs

    /**
     * Computed on each access because notificationType is only set in onCreateView; before that it
     * reads 0 (e-mail).
     */
    override val screenName: String get() = if (notificationType == 0) CommonConst.ANALYTICS_VALUE_SCREEN_EMAIL_NOTIFICATIONS else CommonConst.ANALYTICS_VALUE_SCREEN_PUSH_NOTIFICATIONS

    // 0 selects the e-mail settings, any other value the push settings
    private var notificationType = 0
    private lateinit var binding: NotificationSettingsBinding
    private lateinit var viewModel: SettingsViewModel
    private lateinit var notifications: JournalOwnUserProfile.Notifications

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so it shares the same profile data with other fragments of that
        // activity.
        viewModel = ViewModelProviders.of(activity ?: throw Exception("Invalid Activity")).get(SettingsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationSettingsBinding.inflate(inflater, container, false)
        // The non-null assertion throws if the fragment was created without arguments.
        notificationType = arguments!!.getInt("notification_key")
        val title = getString(notificationType.let { if (it == 0) R.string.main_email_notifications else R.string.main_push_notifications })

        // Each "." in the title is followed by a line break.
        mActivity.supportActionBar?.setTitle(title.replace(".", ".\n"))
        // With no loaded profile the activity closes; notifications stays uninitialized, so
        // onDestroy sends no update.
        if (viewModel.getUserProfileLiveData().value == null) {
            mActivity.finish()
            return binding.root
        }

        notifications = viewModel.getUserProfileLiveData().value!!.notifications.copy()
        binding.selectedOption = notificationType
        binding.setViewModel(notifications)
        // Tells the layout whether automatic reminders are active.
        binding.allowed = spManager.isAutomaticReminderActive
        // Each switch listener sets isEmail on the chosen category when the type is 0, and
        // isMobile otherwise.
        binding.switchEmail.setOnCheckedChangeListener { _, isChecked ->
            if (notificationType == 0) notifications.tripLike.isEmail = isChecked
            else notifications.tripLike.isMobile = isChecked
        }
        binding.switchLikes.setOnCheckedChangeListener { _, isChecked ->
            if (notificationType == 0) notifications.tripInvite.isEmail = isChecked
            else notifications.tripInvite.isMobile = isChecked
        }
        binding.switchReminders.setOnCheckedChangeListener { _, isChecked ->
            if (notificationType == 0) notifications.tripUpdate.isEmail = isChecked
            else notifications.tripUpdate.isMobile = isChecked
        }
        binding.switchDigest.setOnCheckedChangeListener { _, isChecked ->
            if (notificationType == 0) notifications.recommendation.isEmail = isChecked
            else notifications.recommendation.isMobile = isChecked
        }
        binding.switchPush.setOnCheckedChangeListener { _, isChecked ->
            if (notificationType == 0) notifications.offer.isEmail = isChecked
            else notifications.offer.isMobile = isChecked
        }
        binding.switchMentions.setOnCheckedChangeListener { _, isChecked ->
            if (notificationType == 0) notifications.recommendation.isEmail = isChecked
            else notifications.recommendation.isMobile = isChecked
        }
        // Stores the automatic-reminder flag in AppPrefs instead of changing the copied
        // notifications.
        binding.switchMentions.setOnCheckedChangeListener { _, isChecked ->
            spManager.setAutomaticReminderActive(isChecked)
        }
        return binding.root
    }

    override fun onDestroy() {
        // Changes are sent once, when the fragment is destroyed, and only if the copy was made.
        if (::notifications.isInitialized) viewModel.updateUserProfile(notifications = notifications)
        super.onDestroy()
    }
}
