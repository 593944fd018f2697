/*
 * Binds the activity_choose_airport layout, whose root is a RelativeLayout, to four children: a
 * loading container, a results RecyclerView, a SearchView and a search toolbar. inflate builds the
 * view tree and passes it to bind; bind also accepts a tree inflated elsewhere. Lookups run in a
 * fixed order among the root's descendants and stop at the first id not found, which is reported
 * in a NullPointerException.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class ActivityChooseAirportBinding {
    /**
     * The root view, a android.widget.RelativeLayout.
     */
    public final android.widget.RelativeLayout root;

    /**
     * Airport loading container.
     */
    public final android.widget.RelativeLayout loadingLayout;

    /**
     * Results list.
     */
    public final androidx.recyclerview.widget.RecyclerView rvAirportResult;

    /**
     * Searchview input.
     */
    public final androidx.appcompat.widget.SearchView svAirport;

    /**
     * Search toolbar.
     */
    public final androidx.appcompat.widget.Toolbar toolbarSearch;

    public ActivityChooseAirportBinding(
            android.widget.RelativeLayout root,
            android.widget.RelativeLayout loadingLayout,
            androidx.recyclerview.widget.RecyclerView rvAirportResult,
            androidx.appcompat.widget.SearchView svAirport,
            androidx.appcompat.widget.Toolbar toolbarSearch) {
        this.root = root;
        this.loadingLayout = loadingLayout;
        this.rvAirportResult = rvAirportResult;
        this.svAirport = svAirport;
        this.toolbarSearch = toolbarSearch;
    }

    public android.widget.RelativeLayout getRoot() {
        return root;
    }

    public static ActivityChooseAirportBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's own layout_* params are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    public static ActivityChooseAirportBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_choose_airport, parent, false);
        if (attachToParent) {
            // Attached explicitly after inflating; bind then works the same whether or not the
            // view is in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChooseAirportBinding bind(View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still set to the failing id; reaching
        // the return means all four views exist.
        missingId: {
            id = ViewIds.rl_airport_loading;
            android.widget.RelativeLayout loadingLayout = (android.widget.RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = ViewIds.rv_airport_result;
            androidx.recyclerview.widget.RecyclerView rvAirportResult = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvAirportResult == null) {
                break missingId;
            }

            id = ViewIds.sv_airport;
            androidx.appcompat.widget.SearchView svAirport = (androidx.appcompat.widget.SearchView) ViewBindings.findChildViewById(rootView, id);
            if (svAirport == null) {
                break missingId;
            }

            id = ViewIds.toolbar_search;
            androidx.appcompat.widget.Toolbar toolbarSearch = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarSearch == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose top view is not a RelativeLayout throws
            // ClassCastException here instead of the missing-id error.
            return new ActivityChooseAirportBinding((android.widget.RelativeLayout) rootView, loadingLayout, rvAirportResult, svAirport, toolbarSearch);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
