/*
 * Declares the one method InjectableDialogFragment calls, through its component, to inject an
 * AddEntryFragment.
 */
package app.addentry;

import com.evrolor.talretor.ui.addentry.AddEntryFragment;

public interface AddEntryFragmentInjector {

    public void inject(AddEntryFragment addEntryFragment);

}
