/*
 * Binds a calendar cover preview item made of a binder view, a calendar page view and a CardView,
 * under a ConstraintLayout root. inflate builds it detached and optionally attaches it. bind then
 * resolves the three children in order and throws on the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.print.customs.CalendarBindView;
import com.evrolor.print.customs.CalendarPageView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarPreviewCoverBinding {
    public final ConstraintLayout rootView;

    public final CalendarBindView binderCover;

    /**
     * calendarCover and calendarCard come from ids that differ only in prefix (cpv_calendar_cover
     * and cv_calendar_cover). Swapping the lookups would cast a view to the wrong class.
     */
    public final CalendarPageView calendarCover;

    public final CardView calendarCard;

    public CalendarPreviewCoverBinding(ConstraintLayout rootView, CalendarBindView binderCover,
            CalendarPageView calendarCover, CardView calendarCard) {
        this.rootView = rootView;
        this.binderCover = binderCover;
        this.calendarCover = calendarCover;
        this.calendarCard = calendarCard;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CalendarPreviewCoverBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        // With attachToRoot false, the returned view is the item root rather than the parent,
        // which is the view bind needs.
        View root = layoutInflater.inflate(LayoutIds.item_calendar_preview_cover, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * If view is not a ViewGroup, every lookup returns null, so the first id, cbv_binder_cover, is
     * the one reported missing.
     */
    public static CalendarPreviewCoverBinding bind(View view) {
        int i = ViewIds.cbv_binder_cover;
        CalendarBindView calendarBindView = ViewBindings.findChildViewById(view, i);
        if (calendarBindView != null) {
            i = ViewIds.cpv_calendar_cover;
            CalendarPageView calendarPageView = ViewBindings.findChildViewById(view, i);
            if (calendarPageView != null) {
                i = ViewIds.cv_calendar_cover;
                CardView cardView = ViewBindings.findChildViewById(view, i);
                if (cardView != null) {
                    return new CalendarPreviewCoverBinding((ConstraintLayout) view, calendarBindView, calendarPageView, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
