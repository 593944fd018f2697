/*
 * Binds the discount sheet: an apply button inside a card, a ClearableEditText for the code, a
 * full loading view, a list of codes, a title and a handle, all under a ConstraintLayout root.
 * inflate creates the view detached, attaches it if asked, and calls bind. bind checks seven child
 * ids in order and throws a NullPointerException naming the first one absent. The root is stored
 * in both rootView and contentLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.customs.ClearableEditText;
import com.evrolor.common.customs.ContentLoadingFullProgressView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DiscountBinding {
    public final ConstraintLayout rootView;

    public final Button applyButton;

    public final CardView applyCard;

    /**
     * This is the same instance as rootView and has no id lookup of its own.
     */
    public final ConstraintLayout contentLayout;

    public final ClearableEditText codeInput;

    public final ContentLoadingFullProgressView loadingView;

    public final RecyclerView codesList;

    public final TextView titleText;

    /**
     * Any View class is accepted for the handle id, since only the base type is required.
     */
    public final View handle;

    public DiscountBinding(ConstraintLayout rootView, Button applyButton,
            CardView applyCard, ConstraintLayout contentLayout, ClearableEditText codeInput,
            ContentLoadingFullProgressView loadingView, RecyclerView codesList,
            TextView titleText, View handle) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.applyCard = applyCard;
        this.contentLayout = contentLayout;
        this.codeInput = codeInput;
        this.loadingView = loadingView;
        this.codesList = codesList;
        this.titleText = titleText;
        this.handle = handle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DiscountBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        View root = layoutInflater.inflate(LayoutIds.fragment_discount, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The seven lookups are nested, and i is updated before each one, so i still names the failing
     * id when control falls through to the throw.
     */
    public static DiscountBinding bind(View view) {
        int i = ViewIds.btnApply;
        Button button = ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = ViewIds.cardApply;
            CardView cardView = ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                // The root is cast before the remaining lookups, so a root of the wrong type
                // throws ClassCastException even if later children are also missing.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                // Example: with btnApply and cardApply present but etInputCode absent, the cast
                // succeeds, i becomes etInputCode, and the message names it.
                i = ViewIds.etInputCode;
                ClearableEditText clearableEditText = ViewBindings.findChildViewById(view, i);
                if (clearableEditText != null) {
                    i = ViewIds.pvLoading;
                    ContentLoadingFullProgressView contentLoadingFullProgressView = ViewBindings.findChildViewById(view, i);
                    if (contentLoadingFullProgressView != null) {
                        i = ViewIds.rvCodes;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            i = ViewIds.tvTitle;
                            TextView textView = ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = ViewIds.vHandle;
                                View view2 = ViewBindings.findChildViewById(view, i);
                                if (view2 != null) {
                                    return new DiscountBinding(constraintLayout, button, cardView, constraintLayout, clearableEditText, contentLoadingFullProgressView, recyclerView, textView, view2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
