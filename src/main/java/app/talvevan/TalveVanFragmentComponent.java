package app.talvevan;

import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

/**
 * The fragment's component casts to this type to inject TalveVanFragment.
 */
public interface TalveVanFragmentComponent {
  void injectTalveVanFragment(TalveVanFragment injectedFragment);
}
