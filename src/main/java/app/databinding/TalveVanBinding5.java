/*
 * Abstract base for bindings that carry a TalveVanFragment view model and an inspiration-mode
 * flag. It stores both in public fields and leaves their setters to subclasses.
 */
package app.databinding;

import android.view.View;

import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

import androidx.databinding.ViewDataBinding;

public abstract class TalveVanBinding5
  extends ViewDataBinding
{
  public boolean inspirationMode;
  public TalveVanFragment viewModel;
  
  public TalveVanBinding5(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public boolean getInspirationMode()
  {
    return this.inspirationMode;
  }
  
  public abstract void setInspirationMode(boolean inspirationMode);
  
  public abstract void setViewModel(TalveVanFragment viewModel);
}
