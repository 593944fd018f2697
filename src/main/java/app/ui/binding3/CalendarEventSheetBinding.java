/*
 * Binds the calendar-event bottom sheet: a full loading view, an empty-state view, a floating
 * action button, a handle view, the events RecyclerView and a title, under a ConstraintLayout
 * root. inflate builds the layout without attaching it, adds it to the parent only on request, and
 * passes the root to bind. bind resolves the six children one after another, stops at the first
 * absent id, and only then casts the root.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.EmptyView;

import uk.co.markormesher.android_fab.FloatingActionButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarEventSheetBinding {
    public final ConstraintLayout rootView;

    public final ContentLoadingFullProgressView progress;

    public final EmptyView emptyView;

    /**
     * This FloatingActionButton comes from the uk.co.markormesher.android_fab library, not
     * Material Components, so its API is that library's.
     */
    public final FloatingActionButton fab;

    /**
     * Typed as a plain View, so any view class under the handle id is accepted.
     */
    public final View handle;

    public final RecyclerView eventsList;

    public final AppCompatTextView titleText;

    public CalendarEventSheetBinding(ConstraintLayout rootView, ContentLoadingFullProgressView progress,
            EmptyView emptyView, FloatingActionButton fab, View handle,
            RecyclerView eventsList, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.progress = progress;
        this.emptyView = emptyView;
        this.fab = fab;
        this.handle = handle;
        this.eventsList = eventsList;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CalendarEventSheetBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        View root = layoutInflater.inflate(LayoutIds.bottom_sheet_calendar_event, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the root's children and their descendants but never the root itself.
     * None of these ids may therefore sit on the root view.
     */
    public static CalendarEventSheetBinding bind(View view) {
        int i = ViewIds.clfp_loading;
        ContentLoadingFullProgressView contentLoadingFullProgressView = ViewBindings.findChildViewById(view, i);
        if (contentLoadingFullProgressView != null) {
            i = ViewIds.ev_no_events;
            EmptyView emptyView = ViewBindings.findChildViewById(view, i);
            if (emptyView != null) {
                i = ViewIds.fab;
                FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(view, i);
                if (floatingActionButton != null) {
                    i = ViewIds.handle;
                    View view2 = ViewBindings.findChildViewById(view, i);
                    if (view2 != null) {
                        i = ViewIds.rv_events;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                        if (recyclerView != null) {
                            // The loading button binding uses the same tv_title id. Repeating it
                            // is fine because each bind searches only beneath its own root.
                            i = ViewIds.tv_title;
                            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                return new CalendarEventSheetBinding((ConstraintLayout) view, contentLoadingFullProgressView, emptyView, floatingActionButton, view2, recyclerView, appCompatTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
