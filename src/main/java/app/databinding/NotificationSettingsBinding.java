/*
 * Base binding for the notification settings layout. It holds six switches and two text views,
 * plus a profile notifications model, an allowed flag and a selected option, which subclasses
 * apply through the abstract setters. The static inflate methods load the notification settings
 * layout through ViewDataBinding.inflateInternal and cast the result to this type. That layout
 * must therefore resolve to a subclass of this class, or the cast throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.profile.JournalOwnUserProfile;
import app.resources6.LayoutIds;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class NotificationSettingsBinding extends ViewDataBinding {
    public final SwitchCompat switchEmail;
    public final SwitchCompat switchPush;
    public final SwitchCompat switchDigest;
    public final SwitchCompat switchMentions;
    public final SwitchCompat switchLikes;
    public final SwitchCompat switchReminders;
    public final TextView tvSectionTitle;
    public final TextView tvSectionNote;
    public boolean allowed;
    public int selectedOption;
    public JournalOwnUserProfile.Notifications viewModel;

    public NotificationSettingsBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        SwitchCompat switchEmail,
        SwitchCompat switchPush,
        SwitchCompat switchDigest,
        SwitchCompat switchMentions,
        SwitchCompat switchLikes,
        SwitchCompat switchReminders,
        TextView tvSectionTitle,
        TextView tvSectionNote
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchEmail = switchEmail;
        this.switchPush = switchPush;
        this.switchDigest = switchDigest;
        this.switchMentions = switchMentions;
        this.switchLikes = switchLikes;
        this.switchReminders = switchReminders;
        this.tvSectionTitle = tvSectionTitle;
        this.tvSectionNote = tvSectionNote;
    }

    /**
     * Calls getDefaultComponent and discards its result, then inflates with a null binding
     * component.
     */
    public static NotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean flipped) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, flipped, null);
    }

    public static NotificationSettingsBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean flipped,
        Object bindingComponent
    ) {
        // flipped is passed on as the attach-to-parent flag, so true adds the inflated root to
        // parent and false only uses parent for layout parameters.
        return (NotificationSettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_settings_notifications, parent, flipped, bindingComponent);
    }

    public abstract void setViewModel(JournalOwnUserProfile.Notifications viewModel);

    public abstract void setAllowed(boolean allowed);

    public abstract void setSelectedOption(int selectedOption);
}
