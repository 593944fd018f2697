package injection;

import com.evrolor.image.ui.melrebex.source.PickerSourceFragment;

/**
 * Cast target for the component in InjectablePickerSourceFragment.
 */
public interface PickerSourceFragmentInjector {
  void injectPickerSourceFragment(PickerSourceFragment pickerSourceFragment);
}
