package app.talvevan;

import com.evrolor.talretor.ui.talvevan.TalveVanActivity;

/**
 * The activity's component casts to this type to inject TalveVanActivity.
 */
public interface TalveVanActivityComponent {
  void inject(TalveVanActivity injectedActivity);
}
