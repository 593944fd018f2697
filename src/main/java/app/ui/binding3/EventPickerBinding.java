/*
 * Binds a date picker made of day, month and year NumberPickers, cancel and confirm texts, and a
 * middle Guideline, under a ConstraintLayout root. A one-argument inflate builds the view with no
 * parent, next to the usual inflate that may attach to a parent. Both end in bind, which resolves
 * six child ids in order and throws on the first absent one.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class EventPickerBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    /**
     * A Guideline is a view in the tree, so it is found and checked like the others even though it
     * draws nothing.
     */
    public final Guideline middleGuideline;

    public final NumberPicker dayPicker;

    public final NumberPicker monthPicker;

    public final NumberPicker yearPicker;

    public EventPickerBinding(ConstraintLayout rootView, TextView cancelButton,
            TextView confirmButton, Guideline middleGuideline, NumberPicker dayPicker,
            NumberPicker monthPicker, NumberPicker yearPicker) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.middleGuideline = middleGuideline;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent at inflate time, and passing
     * false keeps the null parent away from addView.
     */
    public static EventPickerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EventPickerBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        View root = layoutInflater.inflate(LayoutIds.view_event_picker, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * The three pickers share a type and bind passes them day, month, year, so the constructor
     * order must match or the fields swap silently.
     */
    public static EventPickerBinding bind(View view) {
        int i = ViewIds.btn_cancel;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.btn_confirm;
            TextView textView2 = ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ViewIds.guideline_middle;
                Guideline guideline = ViewBindings.findChildViewById(view, i);
                if (guideline != null) {
                    i = ViewIds.picker_day;
                    NumberPicker numberPicker = ViewBindings.findChildViewById(view, i);
                    if (numberPicker != null) {
                        i = ViewIds.picker_month;
                        NumberPicker numberPicker2 = ViewBindings.findChildViewById(view, i);
                        if (numberPicker2 != null) {
                            i = ViewIds.picker_year;
                            NumberPicker numberPicker3 = ViewBindings.findChildViewById(view, i);
                            if (numberPicker3 != null) {
                                return new EventPickerBinding((ConstraintLayout) view, textView, textView2, guideline, numberPicker, numberPicker2, numberPicker3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name. An id unknown to the
        // resources would make it throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
