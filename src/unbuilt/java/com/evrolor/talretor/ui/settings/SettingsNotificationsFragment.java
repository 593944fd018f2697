/*
 * Screen that edits either the email or the push notification settings of the signed-in user,
 * chosen by an int key passed in through the fragment arguments. newInstance stores the key in the
 * Bundle and the presenter in a field. onCreateView then reads the key, binds the profile's
 * notification object to the layout and wires each switch to one email or mobile flag. onPause
 * hands the whole profile to the presenter for upload. Because of this, edits only leave the
 * screen when the fragment pauses.
 */
package com.evrolor.talretor.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.FragmentSettingsNotificationsBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.network.entities.user.JournalNotifications;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.utils.SPManager;

public class SettingsNotificationsFragment extends TalretorBaseFragment {


    /**
     * Holds 0 (email) until onCreateView reads it from the arguments, so getIdentifier returns
     * "EmailNotifications" if it is called before the view is created.
     */
    private int key;

    public static final String NOTIFICATION_KEY = "notification_key";
    public static final int NOTIFICATION_KEY_VALUE_EMAIL = 0;
    public static final int NOTIFICATION_KEY_VALUE_PUSH = 1;

    private JournalNotifications notifications;

    private JournalOwnUserProfile user;

    private FragmentSettingsNotificationsBinding binding;
    private SettingsContract.Presenter presenter;


    /**
     * The key goes into the arguments Bundle, but the presenter is only kept in a plain field, and
     * onPause skips the upload when that field is null.
     */
    public static SettingsNotificationsFragment newInstance(int key, SettingsContract.Presenter presenter) {

        Bundle args = new Bundle();
        args.putInt(NOTIFICATION_KEY, key);

        SettingsNotificationsFragment fragment = new SettingsNotificationsFragment();
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public String getIdentifier() {
        // Any key other than 0 counts as push, including values other than the two constants.
        return key == NOTIFICATION_KEY_VALUE_EMAIL ? "EmailNotifications" : "PushNotifications";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSettingsNotificationsBinding.inflate(inflater, container, false);
        key = getArguments().getInt(NOTIFICATION_KEY);
        // Inserts a line break after every period in the title, so "A. B" becomes "A.\n B".
        mActivity.getSupportActionBar().setTitle(getString(
                key == NOTIFICATION_KEY_VALUE_EMAIL ? R.string.main_email_notifications : R.string.main_push_notifications).replace(".", ".\n"));

        // Takes the notification object from the app-wide own profile. The switch listeners below
        // write into that notification object, and onPause sends user.
        user = TalretorApplication.Companion.getOwnUserProfile();
        notifications = user.getNotifications();

        // The layout gets both the key and the settings, so it can show the email or mobile flag
        // of each category.
        binding.setScreenKey(key);
        binding.setNotificationSettings(notifications);

        // The reminder option comes from local preferences through SPManager, not from the
        // profile.
        binding.setOptionReminder(SPManager.getInstance(mActivity).getAutomaticReminderActive());

        // Each switch follows the same pattern: the key picks whether the email or the mobile flag
        // of one category is set to the new checked state.
        binding.scNotificationLike.setOnCheckedChangeListener((compoundButton, b) -> {
            if (key == NOTIFICATION_KEY_VALUE_EMAIL) notifications.getTripLike().setEmail(b);
            else notifications.getTripLike().setMobile(b);
        });

        binding.scNotificationRequest.setOnCheckedChangeListener((compoundButton, b) -> {
            if (key == NOTIFICATION_KEY_VALUE_EMAIL) notifications.getTripInvite().setEmail(b);
            else notifications.getTripInvite().setMobile(b);
        });

        binding.scNotificationUpdate.setOnCheckedChangeListener((compoundButton, b) -> {
            if (key == NOTIFICATION_KEY_VALUE_EMAIL) notifications.getTripUpdate().setEmail(b);
            else notifications.getTripUpdate().setMobile(b);
        });

        binding.scNotificationRecommendation.setOnCheckedChangeListener((compoundButton, b) -> {
            if (key == NOTIFICATION_KEY_VALUE_EMAIL) notifications.getRecommendation().setEmail(b);
            else notifications.getRecommendation().setMobile(b);
        });

        binding.scNotificationOffer.setOnCheckedChangeListener((compoundButton, b) -> {
            if (key == NOTIFICATION_KEY_VALUE_EMAIL) notifications.getOffer().setEmail(b);
            else notifications.getOffer().setMobile(b);
        });

        binding.scNotificationReminders.setOnCheckedChangeListener((compoundButton, b) -> {
            if (key == NOTIFICATION_KEY_VALUE_EMAIL) notifications.getRecommendation().setEmail(b);
            else notifications.getRecommendation().setMobile(b);
        });

        binding.scNotificationReminders.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPManager.getInstance(mActivity).setAutomaticReminderActive(isChecked));

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // The profile is sent only when a presenter was given and the device is online.
        if (presenter != null && NetworkUtil.INSTANCE.isOnline(mActivity))
            presenter.updateProfile(user);

        super.onPause();
    }
}
