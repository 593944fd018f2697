package app.databinding;

import android.view.View;

import binding.BaseBinding;

/**
 * Binding with no views or variables beyond the root.
 */
public abstract class SimpleViewBinding extends BaseBinding {

    public SimpleViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
