/*
 * Binds the views of the fragment_albums_bottom_sheet_dialog layout: a LinearLayout root holding a
 * search EditText and a RecyclerView. inflate builds the view tree and hands it to bind. bind
 * looks up both children by ID and either returns a holder with all three references or throws,
 * naming the first ID it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AlbumsBottomSheetDialogBinding {
    public final LinearLayout rootView;

    public final EditText etSearch;

    public final RecyclerView rvAlbumSearch;

    public AlbumsBottomSheetDialogBinding(LinearLayout rootView, EditText etSearch,
            RecyclerView rvAlbumSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.rvAlbumSearch = rvAlbumSearch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AlbumsBottomSheetDialogBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the first missing view. For example, if et_search is found but rv_album_search is
        // not, the message names rv_album_search.
        missingId: {
            EditText etSearch;

            id = ViewIds.et_search;
            etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = ViewIds.rv_album_search;
            RecyclerView rvAlbumSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbumSearch == null) {
                break missingId;
            }

            return new AlbumsBottomSheetDialogBinding((LinearLayout) rootView, etSearch, rvAlbumSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AlbumsBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_albums_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AlbumsBottomSheetDialogBinding.bind(root);
    }
}
