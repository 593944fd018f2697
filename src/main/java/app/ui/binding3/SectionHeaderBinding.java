/*
 * Holds typed references to a section header's card root, two buttons and two text views. bind
 * resolves the four children under a root that must itself be a CardView, throwing with the
 * resource name of the first missing ID; inflate creates the layout unattached, adds it to the
 * parent only when asked, and then binds against the layout's own root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class SectionHeaderBinding {
    public final CardView root;

    public final MaterialButton btAction;

    public final MaterialButton btAddNew;

    public final TextView tvCount;

    public final TextView tvTitle;

    public SectionHeaderBinding(CardView root, MaterialButton btAction, MaterialButton btAddNew,
                                TextView tvCount, TextView tvTitle) {
        this.root = root;
        this.btAction = btAction;
        this.btAddNew = btAddNew;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    public CardView getRoot() {
        return root;
    }

    public static SectionHeaderBinding bind(View rootView) {
        int id;
        id = ViewIds.bt_action;
        MaterialButton btAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btAction != null) {
            id = ViewIds.bt_add_new;
            MaterialButton btAddNew = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btAddNew != null) {
                id = ViewIds.tv_count;
                TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCount != null) {
                    id = ViewIds.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // The root is cast to CardView here, so binding a view of any other type
                        // fails with a ClassCastException instead of the missing-view message.
                        return new SectionHeaderBinding((CardView) rootView, btAction, btAddNew, tvCount, tvTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root view, which bind needs
        // for the CardView cast; attaching is then done by hand only when requested.
        View view = inflater.inflate(LayoutIds.item_prints_preview_section_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
