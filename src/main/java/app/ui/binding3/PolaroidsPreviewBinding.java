/*
 * Binds the polaroid preview screen under a CoordinatorLayout root: app bar and toolbar, add and
 * next buttons, a container, a buttons layout, a loading view and progress bar, a state layout and
 * the polaroid list. inflate builds the tree and hands it to bind. bind looks up ten child ids in
 * a fixed chain and builds the binding only if every one is found. The first missing id ends the
 * chain and is named by resource in a NullPointerException. The root is stored twice, as rootField
 * and as coordinatorLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.ui.state.StateConstraintLayout;
import com.evrolor.print.ui.article.BookPreviewNextButton;
import androidx.viewbinding.ViewBindings;

public final class PolaroidsPreviewBinding {

	@NonNull
	public final CoordinatorLayout rootField;

	@NonNull
	public final BookPreviewNextButton nextButton;

	@NonNull
	public final AppBarLayout appBarLayout;

	@NonNull
	public final MaterialButton addButton;

	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final ContentLoadingFullProgressView loadingView;

	/**
	 * Holds the same CoordinatorLayout instance as rootField, because bind passes the cast root
	 * for both.
	 */
	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final LinearLayout buttonsLayout;

	@NonNull
	public final ProgressBar loadingProgress;

	@NonNull
	public final RecyclerView polaroidsList;

	@NonNull
	public final StateConstraintLayout stateLayout;

	@NonNull
	public final MaterialToolbar toolbar;

	/**
	 * Takes every view as given with no checks; bind is where presence and types are enforced.
	 */
	public PolaroidsPreviewBinding(@NonNull CoordinatorLayout root, @NonNull BookPreviewNextButton nextButton, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton addButton, @NonNull ConstraintLayout container, @NonNull ContentLoadingFullProgressView loadingView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout buttonsLayout, @NonNull ProgressBar loadingProgress, @NonNull RecyclerView polaroidsList, @NonNull StateConstraintLayout stateLayout, @NonNull MaterialToolbar toolbar) {
		this.rootField = root;
		this.nextButton = nextButton;
		this.appBarLayout = appBarLayout;
		this.addButton = addButton;
		this.container = container;
		this.loadingView = loadingView;
		this.coordinatorLayout = coordinatorLayout;
		this.buttonsLayout = buttonsLayout;
		this.loadingProgress = loadingProgress;
		this.polaroidsList = polaroidsList;
		this.stateLayout = stateLayout;
		this.toolbar = toolbar;
	}

	@NonNull
	public CoordinatorLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static PolaroidsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent supplies layout params to the inflater but is not attached to yet. If
		// attachToParent is true, parent must be non-null, because addView is then called on it.
		View root = inflater.inflate(LayoutIds.fragment_polaroids_preview, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PolaroidsPreviewBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.alb_polaroids_preview;
		// The nextButton field is the view with id alb_polaroids_preview, cast to the next-button
		// type; a view of another class under this id throws ClassCastException.
		BookPreviewNextButton nextButton = (BookPreviewNextButton) ViewBindings.findChildViewById(rootView, id);
		if (nextButton != null) {
			id = ViewIds.appbarlayout;
			AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout != null) {
				id = ViewIds.bt_add;
				MaterialButton addButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
				if (addButton != null) {
					id = ViewIds.cl_container;
					ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
					if (container != null) {
						id = ViewIds.clfp_loading;
						ContentLoadingFullProgressView loadingView = (ContentLoadingFullProgressView) ViewBindings.findChildViewById(rootView, id);
						if (loadingView != null) {
							// The root is cast midway through the chain. A root that is not a
							// CoordinatorLayout is reported as a missing id if, say, appbarlayout
							// is absent. If the first five lookups succeed, it throws
							// ClassCastException before buttonsLayout is looked up.
							CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
							id = ViewIds.ll_polaroids_preview_buttons;
							LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
							if (buttonsLayout != null) {
								id = ViewIds.pb_polaroids_loading;
								ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
								if (loadingProgress != null) {
									id = ViewIds.rv_polaroids;
									RecyclerView polaroidsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
									if (polaroidsList != null) {
										id = ViewIds.state_layout;
										StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
										if (stateLayout != null) {
											id = ViewIds.toolbar;
											MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
											if (toolbar != null) {
												return new PolaroidsPreviewBinding(coordinatorLayout, nextButton, appBarLayout, addButton, container, loadingView, coordinatorLayout, buttonsLayout, loadingProgress, polaroidsList, stateLayout, toolbar);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup returns null. For example, if pb_polaroids_loading is absent,
		// the six lookups before it succeeded and are discarded, and the message names
		// pb_polaroids_loading.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
