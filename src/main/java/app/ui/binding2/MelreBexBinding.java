/*
 * Binds the activity_element_picker layout into a holder of seventeen view references plus the
 * root. These are four CardViews, a ConstraintLayout for buttons, a FrameLayout for a child
 * fragment, a top FrameLayout, a back ImageView, a LinearLayout, a RecyclerView, a
 * StateConstraintLayout, a TextSwitcher, a TextView, a SourceFilterView and two plain views. The
 * one-argument inflate forwards with no parent; the three-argument form inflates detached,
 * optionally attaches and calls bind. bind resolves sixteen child IDs in a fixed order, casts the
 * root partway through, and throws with the first missing ID's name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import com.evrolor.common.ui.state.StateConstraintLayout;
import com.evrolor.image.ui.melrebex.SourceFilterView;
import androidx.viewbinding.ViewBindings;

public final class MelreBexBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardChildFragmentContainer;

    @NonNull
    public final CardView cardFilter;

    @NonNull
    public final CardView cardSelect;

    @NonNull
    public final CardView cardSkip;

    @NonNull
    public final ConstraintLayout clButtonsContainer;

    @NonNull
    public final FrameLayout flChildFragmentContainer;

    /**
     * Not a child view: bind fills it with the root itself cast to ConstraintLayout, so when built
     * by bind, root and rootView hold the same object.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RecyclerView rvSourceSelector;

    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final TextSwitcher tsSelection;

    @NonNull
    public final TextView tvSkip;

    /**
     * Typed as plain View, so any view class under view_dock satisfies the lookup, and callers get
     * no subtype.
     */
    @NonNull
    public final View viewDock;

    @NonNull
    public final SourceFilterView viewFilter;

    @NonNull
    public final View viewOverlay;

    public MelreBexBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardChildFragmentContainer, @NonNull CardView cardFilter,
            @NonNull CardView cardSelect, @NonNull CardView cardSkip,
            @NonNull ConstraintLayout clButtonsContainer,
            @NonNull FrameLayout flChildFragmentContainer, @NonNull ConstraintLayout root,
            @NonNull FrameLayout flTop, @NonNull ImageView ivBack, @NonNull LinearLayout llMain,
            @NonNull RecyclerView rvSourceSelector, @NonNull StateConstraintLayout stateLayout,
            @NonNull TextSwitcher tsSelection, @NonNull TextView tvSkip, @NonNull View viewDock,
            @NonNull SourceFilterView viewFilter, @NonNull View viewOverlay) {
        this.rootView = rootView;
        this.cardChildFragmentContainer = cardChildFragmentContainer;
        this.cardFilter = cardFilter;
        this.cardSelect = cardSelect;
        this.cardSkip = cardSkip;
        this.clButtonsContainer = clButtonsContainer;
        this.flChildFragmentContainer = flChildFragmentContainer;
        this.root = root;
        this.flTop = flTop;
        this.ivBack = ivBack;
        this.llMain = llMain;
        this.rvSourceSelector = rvSourceSelector;
        this.stateLayout = stateLayout;
        this.tsSelection = tsSelection;
        this.tvSkip = tvSkip;
        this.viewDock = viewDock;
        this.viewFilter = viewFilter;
        this.viewOverlay = viewOverlay;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MelreBexBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and false, so the root is neither attached nor given a
        // parent's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MelreBexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the parent generate the root's layout
        // parameters without adding it. addView below then attaches it, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.activity_element_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MelreBexBinding.bind(root);
    }

    @NonNull
    public static MelreBexBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so that a break out of the labelled block can report
        // it. For example, if fl_top is missing, id is ViewIds.fl_top when the block exits, after
        // the six earlier lookups and the root cast have passed.
        int id;
        missingId: {
            id = ViewIds.card_child_fragment_container;
            CardView cardChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardChildFragmentContainer == null) {
                break missingId;
            }

            id = ViewIds.card_filter;
            CardView cardFilter = ViewBindings.findChildViewById(rootView, id);
            if (cardFilter == null) {
                break missingId;
            }

            id = ViewIds.card_select;
            CardView cardSelect = ViewBindings.findChildViewById(rootView, id);
            if (cardSelect == null) {
                break missingId;
            }

            id = ViewIds.card_skip;
            CardView cardSkip = ViewBindings.findChildViewById(rootView, id);
            if (cardSkip == null) {
                break missingId;
            }

            id = ViewIds.cl_buttons_container;
            ConstraintLayout clButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (clButtonsContainer == null) {
                break missingId;
            }

            id = ViewIds.fl_child_fragment_container;
            FrameLayout flChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (flChildFragmentContainer == null) {
                break missingId;
            }

            // The cast runs between lookups. A root that is not a ConstraintLayout therefore
            // throws ClassCastException here, after the six earlier IDs were found but before
            // fl_top and the later IDs are checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = ViewIds.fl_top;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = ViewIds.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.ll_main;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = ViewIds.rv_source_selector;
            RecyclerView rvSourceSelector = ViewBindings.findChildViewById(rootView, id);
            if (rvSourceSelector == null) {
                break missingId;
            }

            id = ViewIds.state_layout;
            StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = ViewIds.ts_selection;
            TextSwitcher tsSelection = ViewBindings.findChildViewById(rootView, id);
            if (tsSelection == null) {
                break missingId;
            }

            id = ViewIds.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = ViewIds.view_dock;
            View viewDock = ViewBindings.findChildViewById(rootView, id);
            if (viewDock == null) {
                break missingId;
            }

            // The cast to SourceFilterView comes from the generic return type. A view of another
            // class under view_filter fails with ClassCastException at this assignment rather than
            // taking the missing-ID path.
            id = ViewIds.view_filter;
            SourceFilterView viewFilter = ViewBindings.findChildViewById(rootView, id);
            if (viewFilter == null) {
                break missingId;
            }

            id = ViewIds.view_overlay;
            View viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as root, filling both fields that
            // hold it.
            return new MelreBexBinding((ConstraintLayout) rootView, cardChildFragmentContainer, cardFilter, cardSelect, cardSkip, clButtonsContainer, flChildFragmentContainer, root, flTop, ivBack, llMain, rvSourceSelector, stateLayout, tsSelection, tvSkip, viewDock, viewFilter, viewOverlay);
        }
        // Reached only by a break. The resource name gives the exception a readable ID instead of
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
