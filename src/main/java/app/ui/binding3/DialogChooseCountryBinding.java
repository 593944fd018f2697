/*
 * Binds the dialog_choose_country layout, a LinearLayout root holding a country search EditText
 * and a country RecyclerView. Only the three-argument inflate exists here, so every caller chooses
 * the parent and whether to attach. bind checks the search field first, then the list, and throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

/**
 * Country picker dialog.
 */
public final class DialogChooseCountryBinding {
    /**
     * The root view, a LinearLayout.
     */
    public final LinearLayout root;

    /**
     * Input to search for a country.
     */
    public final android.widget.EditText etCountrySearch;

    /**
     * Country list.
     */
    public final androidx.recyclerview.widget.RecyclerView rvCountryList;

    public DialogChooseCountryBinding(
            LinearLayout root,
            android.widget.EditText etCountrySearch,
            androidx.recyclerview.widget.RecyclerView rvCountryList) {
        this.root = root;
        this.etCountrySearch = etCountrySearch;
        this.rvCountryList = rvCountryList;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogChooseCountryBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_choose_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogChooseCountryBinding bind(View rootView) {
        int id;
        missingId: {
            // Example: if et_country_search is missing, id stays ViewIds.et_country_search and the
            // list is never looked up.
            id = ViewIds.et_country_search;
            android.widget.EditText etCountrySearch = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
            if (etCountrySearch == null) {
                break missingId;
            }

            id = ViewIds.rv_country_list;
            androidx.recyclerview.widget.RecyclerView rvCountryList = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCountryList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new DialogChooseCountryBinding((LinearLayout) rootView, etCountrySearch, rvCountryList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
