package app.talvevan;

import com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment;

/**
 * The fragment's component casts to this type to inject TalveVanReminderFragment.
 */
public interface TalveVanReminderFragmentComponent {
  void injectTalveVanReminderFragment(TalveVanReminderFragment injectedFragment);
}
