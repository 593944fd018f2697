/*
 * Wraps a search bar layout whose root is a LinearLayout holding a clear button, a search button
 * and a text input. bind finds each child by ID and fails with the resource name of the first one
 * it cannot find. inflate builds the layout and then calls bind, so both paths check the same
 * three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public final class SearchBarBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final EditText searchInput;

    public SearchBarBinding(@NonNull LinearLayout root,
            @NonNull ImageButton clearButton, @NonNull ImageButton searchButton,
            @NonNull EditText searchInput) {
        this.root = root;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error code with id still
        // holding the ID that was not found. Reaching the return means all three views exist.
        missingId: {
            id = ViewIds.places_autocomplete_clear_button;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = ViewIds.places_autocomplete_search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = ViewIds.places_autocomplete_search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind throws ClassCastException for any other
            // root type.
            return new SearchBarBinding((LinearLayout) rootView, clearButton, searchButton,
                    searchInput);
        }
        // Turns the failing ID into its resource name for the message. For example, a missing
        // clear button is reported first even if the other two views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root takes layout params from parent,
        // then adds it only when asked. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.fragment_search_fake_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
