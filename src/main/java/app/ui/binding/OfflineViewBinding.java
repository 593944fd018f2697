/*
 * Abstract data-binding base for the offline layout that exposes its one text view. The static
 * factories inflate the layout with no parent and no attachment and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrolor.talretor.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OfflineViewBinding extends ViewDataBinding {

  public final TextView emptyText;

  public OfflineViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      final TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Subclasses pass in the view they have already found in their bindings array; the field is
    // final, so it stays fixed for the binding's life.
    this.emptyText = emptyText;
  }

  public static OfflineViewBinding inflate(LayoutInflater inflater) {
    // Calls DataBindingUtil.getDefaultComponent() before inflating without a binding component.
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, null);
  }

  public static OfflineViewBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // The cast relies on ViewDataBinding.v producing the subclass registered for view_offline.
    return (OfflineViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_offline, null, false, bindingComponent);
  }
}
