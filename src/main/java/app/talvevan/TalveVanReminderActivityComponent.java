package app.talvevan;

import com.evrolor.talretor.ui.talvevan.TalveVanReminderActivity;

/**
 * The activity's component casts to this type to inject TalveVanReminderActivity.
 */
public interface TalveVanReminderActivityComponent {
  void inject(TalveVanReminderActivity injectedActivity);
}
