/*
 * Base binding for a list screen that only keeps the views a subclass constructor passes in: a
 * linear container, the recycler view, a toolbar, an empty-state text and a title text. It
 * declares no binding variables or setters, and the local field count goes unchanged to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView emptyText;

    public final TextView titleText;

    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             LinearLayout container, RecyclerView recyclerView, Toolbar toolbar,
                             TextView emptyText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }
}
