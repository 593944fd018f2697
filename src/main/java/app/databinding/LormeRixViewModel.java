package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the settings header included in the settings layout; it shows whether the user's
 * journal has a backup. The generated subclass implements the setter.
 */
public abstract class LormeRixViewModel extends ViewDataBinding {
  protected boolean mHasBackup;

  public LormeRixViewModel(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHasBackup(boolean hasBackup);

  public boolean getHasBackup() {
    return mHasBackup;
  }
}
