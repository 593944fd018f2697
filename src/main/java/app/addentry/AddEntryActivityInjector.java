/*
 * Declares the single method that takes an AddEntryActivity to be injected.
 */
package app.addentry;

import com.evrolor.talretor.ui.addentry.AddEntryActivity;

public interface AddEntryActivityInjector {

    public void inject(AddEntryActivity addEntryActivity);

}
