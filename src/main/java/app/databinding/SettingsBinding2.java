/*
 * Base settings binding on top of LormeRixViewModel that keeps three row layouts and three text
 * views handed in by a subclass constructor. It also exposes public variables for an enabled flag,
 * a JournalOwnUserProfile named trip and a SettingsFragment. Its setters are abstract, so how each
 * value reaches the views is left to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.profile.JournalOwnUserProfile;
import com.evrolor.talretor.ui.settings.SettingsFragment;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding2 extends LormeRixViewModel {

    public final LinearLayout notificationsRow;

    public final LinearLayout emailRow;

    public final LinearLayout pushRow;

    public final TextView emailLabel;

    public final TextView pushLabel;

    public final TextView descriptionText;

    public boolean enabled;

    public JournalOwnUserProfile trip;

    public SettingsFragment settingsItem;

    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                            LinearLayout notificationsRow, LinearLayout emailRow, LinearLayout pushRow,
                            TextView emailLabel, TextView pushLabel, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as given, with no null check.
        this.notificationsRow = notificationsRow;
        this.emailRow = emailRow;
        this.pushRow = pushRow;
        this.emailLabel = emailLabel;
        this.pushLabel = pushLabel;
        this.descriptionText = descriptionText;
    }

    public abstract void setTrip(JournalOwnUserProfile trip);

    public abstract void setSettingsItem(SettingsFragment settingsItem);

    public abstract void setDigestEnabled(boolean DigestEnabled);
}
