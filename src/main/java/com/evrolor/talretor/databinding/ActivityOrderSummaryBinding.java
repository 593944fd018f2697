/*
 * Exposes the order summary layout's toolbar and content container as typed fields, and offers
 * static ways to get a binding for R.layout.activity_order_summary. The four inflate overloads all
 * end in DataBindingUtil.inflate, and the two bind overloads wrap a view that already exists.
 * Overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so a caller never builds one directly and gets its concrete instance from
 * DataBindingUtil or from ViewDataBinding.bind.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public abstract class ActivityOrderSummaryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Subclasses pass in views they have already located in the layout; the fields are final, so
     * these references stay fixed for the binding's lifetime.
     */
    protected ActivityOrderSummaryBinding(DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
            , final FrameLayout container
            , final Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityOrderSummaryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderSummaryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderSummaryBinding>inflate(inflater, R.layout.activity_order_summary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderSummaryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false for attachToRoot, so the returned root is detached and the
     * caller must add it to a hierarchy, for example with setContentView.
     */
    @NonNull
    public static ActivityOrderSummaryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderSummaryBinding>inflate(inflater, R.layout.activity_order_summary, null, false, bindingComponent);
    }
    public static ActivityOrderSummaryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from activity_order_summary; a view from another
     * layout maps to a different binding type.
     */
    public static ActivityOrderSummaryBinding bind(@NonNull final View view,
            @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityOrderSummaryBinding) bind(bindingComponent, view, R.layout.activity_order_summary);
    }
}
