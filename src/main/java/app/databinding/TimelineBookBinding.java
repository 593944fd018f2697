/*
 * Looks up the views of a timeline book layout with the view binding library. inflate produces the
 * root view and hands it to bind. bind requires four children by ID and either returns a binding
 * holding them together with the ConstraintLayout root, or throws an exception naming the first
 * one it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.ui.state.StateConstraintLayout;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TimelineBookBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout btnCustomize;

    public final CardView cardCustomize;

    public final RecyclerView rvBookPages;

    public final StateConstraintLayout stateBookView;

    public static TimelineBookBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root's layout parameters from the layout file are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    public static TimelineBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and attached by hand, so getRoot returns the
        // inflated layout even when it has been added to parent.
        View root = inflater.inflate(LayoutIds.fragment_timeline_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TimelineBookBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first missing view, and id is set before
            // each lookup so the exception names that view. For example, if rvBookPages and
            // stateBookView are both missing, only rvBookPages is reported.
            id = ViewIds.btnCustomize;
            ConstraintLayout btnCustomize = ViewBindings.findChildViewById(rootView, id);
            if (btnCustomize == null) {
                break missingId;
            }

            id = ViewIds.cardCustomize;
            CardView cardCustomize = ViewBindings.findChildViewById(rootView, id);
            if (cardCustomize == null) {
                break missingId;
            }

            id = ViewIds.rvBookPages;
            RecyclerView rvBookPages = ViewBindings.findChildViewById(rootView, id);
            if (rvBookPages == null) {
                break missingId;
            }

            id = ViewIds.stateBookView;
            StateConstraintLayout stateBookView = ViewBindings.findChildViewById(rootView, id);
            if (stateBookView == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found. A root that is not a
            // ConstraintLayout, but has all four children, therefore fails with ClassCastException
            // instead of the missing-ID error.
            return new TimelineBookBinding((ConstraintLayout) rootView, btnCustomize,
                    cardCustomize, rvBookPages, stateBookView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public TimelineBookBinding(ConstraintLayout rootView,
                                ConstraintLayout btnCustomize, CardView cardCustomize,
                                RecyclerView rvBookPages, StateConstraintLayout stateBookView) {
        this.root = rootView;
        this.btnCustomize = btnCustomize;
        this.cardCustomize = cardCustomize;
        this.rvBookPages = rvBookPages;
        this.stateBookView = stateBookView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
