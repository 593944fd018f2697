package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import res.Layouts;
import y4.g_2;
import y4.i_2;

/**
 * Data binding base for the offline view, exposing its text view.
 */
public abstract class OfflineViewBinding extends i_2 {

  public final TextView emptyText;

  public OfflineViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      final TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
  }

  public static OfflineViewBinding inflate(LayoutInflater inflater) {
    // Calls g_2.d() before inflating without a binding component.
    g_2.d();
    return inflateWithComponent(inflater, null);
  }

  public static OfflineViewBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // The cast relies on i_2.v producing the subclass registered for view_offline.
    return (OfflineViewBinding) i_2.v(inflater, Layouts.view_offline, null, false, bindingComponent);
  }
}
