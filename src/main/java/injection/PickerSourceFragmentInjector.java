/*
 * Member-injection entry point for TalretorSourceFragment, called by
 * InjectablePickerSourceFragment.
 */
package injection;

import com.evrolor.image.ui.melrebex.source.TalretorSourceFragment;

public interface PickerSourceFragmentInjector {
  void injectPickerSourceFragment(TalretorSourceFragment pickerSourceFragment);
}
