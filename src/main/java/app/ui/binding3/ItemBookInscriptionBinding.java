/*
 * Binds the item_book_inscription layout, a ConstraintLayout root holding one add-inscription
 * button. inflate creates the view and hands it to bind; bind returns the holder if the button is
 * found among the root's descendants and otherwise throws a NullPointerException naming
 * btn_add_inscription.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

/**
 * Book inscription item.
 */
public final class ItemBookInscriptionBinding {
    /**
     * The root view, a androidx.constraintlayout.widget.ConstraintLayout.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Add inscription button.
     */
    public final androidx.appcompat.widget.AppCompatButton btnAddInscription;

    public ItemBookInscriptionBinding(
            androidx.constraintlayout.widget.ConstraintLayout root,
            androidx.appcompat.widget.AppCompatButton btnAddInscription) {
        this.root = root;
        this.btnAddInscription = btnAddInscription;
    }

    /**
     * Returns the root passed to bind.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static ItemBookInscriptionBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false; a non-null parent supplies layout params, and attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.item_book_inscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBookInscriptionBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.btn_add_inscription;
            // A view under this id that is not an AppCompatButton throws ClassCastException at the
            // cast.
            androidx.appcompat.widget.AppCompatButton btnAddInscription = (androidx.appcompat.widget.AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAddInscription == null) {
                break missingId;
            }

            return new ItemBookInscriptionBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnAddInscription);
        }
        // id can only be ViewIds.btn_add_inscription here, the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
