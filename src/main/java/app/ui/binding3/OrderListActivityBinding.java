/*
 * Binds the order list activity's layout, LayoutIds.activity_order_list, which has a
 * ConstraintLayout root and a single required FrameLayout with ViewIds.container. bind either
 * returns a binding with both fields set or throws naming the missing ID.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class OrderListActivityBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout container;

    public OrderListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderListActivityBinding bind(@NonNull View rootView) {

        // With one required view there is no chain of lookups, so a direct null check replaces the
        // labeled block the larger bindings use.
        int id = ViewIds.container;

        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            String message = rootView.getResources().getResourceName(id);
            // getResourceName turns the ID into its package:type/entry form, so the message names
            // the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(message));
        }

        // The root is cast to ConstraintLayout only after the container was found.
        return new OrderListActivityBinding((ConstraintLayout) rootView, container);
    }

    /**
     * Inflates without a parent and without attaching, which suits a view that becomes an
     * activity's content.
     */
    @NonNull
    public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_order_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
