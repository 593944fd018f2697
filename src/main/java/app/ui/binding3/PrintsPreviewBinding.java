/*
 * Binds the prints preview screen under a CoordinatorLayout root: an app bar with toolbar, add and
 * next buttons, a container, a buttons layout, a loading view and progress bar, a state layout and
 * the prints list. inflate creates the tree detached, attaches it on request and delegates to
 * bind. bind resolves ten child ids in a fixed chain, casting each to its field type. It
 * constructs the binding only when all are present; otherwise the first null lookup decides the
 * resource name in the thrown NullPointerException.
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

public final class PrintsPreviewBinding {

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
	 * Same instance as rootField, since bind passes the cast root into both parameters.
	 */
	@NonNull
	public final CoordinatorLayout coordinatorLayout;

	@NonNull
	public final LinearLayout buttonsLayout;

	@NonNull
	public final ProgressBar loadingProgress;

	@NonNull
	public final RecyclerView printsList;

	@NonNull
	public final StateConstraintLayout stateLayout;

	@NonNull
	public final MaterialToolbar toolbar;

	/**
	 * Direct assignment with no null or type checks; views given here are stored as they are.
	 */
	public PrintsPreviewBinding(@NonNull CoordinatorLayout root, @NonNull BookPreviewNextButton nextButton, @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton addButton, @NonNull ConstraintLayout container, @NonNull ContentLoadingFullProgressView loadingView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout buttonsLayout, @NonNull ProgressBar loadingProgress, @NonNull RecyclerView printsList, @NonNull StateConstraintLayout stateLayout, @NonNull MaterialToolbar toolbar) {
		this.rootField = root;
		this.nextButton = nextButton;
		this.appBarLayout = appBarLayout;
		this.addButton = addButton;
		this.container = container;
		this.loadingView = loadingView;
		this.coordinatorLayout = coordinatorLayout;
		this.buttonsLayout = buttonsLayout;
		this.loadingProgress = loadingProgress;
		this.printsList = printsList;
		this.stateLayout = stateLayout;
		this.toolbar = toolbar;
	}

	@NonNull
	public CoordinatorLayout getRoot() {
		return rootField;
	}

	@NonNull
	public static PrintsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent is passed only so the inflater can derive layout params; attachToParent true
		// needs a non-null parent, because addView is invoked on it.
		View root = inflater.inflate(LayoutIds.fragment_prints_preview, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PrintsPreviewBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failure names the missing view.
		int id = ViewIds.alb_prints_preview;
		// nextButton comes from id alb_prints_preview; the cast means a view of another class here
		// throws ClassCastException rather than the missing-view error.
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
							// Casting the root here, after five lookups, catches a root of the
							// wrong type only when alb_prints_preview, appbarlayout, bt_add,
							// cl_container and clfp_loading all exist; an earlier missing id is
							// reported first.
							CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
							id = ViewIds.ll_prints_preview_buttons;
							LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
							if (buttonsLayout != null) {
								id = ViewIds.pb_prints_loading;
								ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
								if (loadingProgress != null) {
									id = ViewIds.rv_prints;
									RecyclerView printsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
									if (printsList != null) {
										id = ViewIds.state_layout;
										StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
										if (stateLayout != null) {
											id = ViewIds.toolbar;
											MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
											if (toolbar != null) {
												// Every argument is non-null at this point, which
												// the @NonNull fields rely on.
												return new PrintsPreviewBinding(coordinatorLayout, nextButton, appBarLayout, addButton, container, loadingView, coordinatorLayout, buttonsLayout, loadingProgress, printsList, stateLayout, toolbar);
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
		// For example, if only toolbar is missing, all nine earlier lookups succeed, id ends as
		// ViewIds.toolbar, and the message carries that id's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
