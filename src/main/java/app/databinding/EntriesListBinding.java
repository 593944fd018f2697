/*
 * Abstract binding for a screen with an entries RecyclerView and a toolbar; both views are final
 * and assigned once, and the position value goes through the abstract setPosition that a concrete
 * subclass provides.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EntriesListBinding extends ViewDataBinding {
    public final RecyclerView entriesList;
    public final Toolbar toolbar;
    public int position;
    public EntriesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView entriesList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.entriesList = entriesList;
        this.toolbar = toolbar;
    }

    public abstract void setPosition(int position);
}
