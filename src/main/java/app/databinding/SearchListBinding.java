/*
 * Abstract data-binding base that keeps a list, a search view and a toolbar as final fields,
 * filled by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchListBinding extends ViewDataBinding {

  public final RecyclerView rvList;
  public final SearchView searchView;
  public final Toolbar toolbar;

  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SearchView searchView, Toolbar toolbar) {
    // The three views are stored exactly as passed, after the base binding is set up with the
    // component, root and local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

}
