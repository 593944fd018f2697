/*
 * Binds the cover-style sheet: a colour picker, a font picker, a text-alignment sub-layout and a
 * subtitle text, under a LinearLayout root. inflate creates the layout detached, optionally adds
 * it to the parent, then calls bind. bind checks each child in a fixed order and throws on the
 * first one missing. The alignment part is not a single view: its container is found here and
 * handed to AlignmentBinding.bind, and the result is kept as a nested binding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.common.customs.color.ColorPickerView;
import com.evrolor.print.customs.fontpicker.FontPickerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarCoverStyleBinding {
    public final LinearLayout rootView;

    public final ColorPickerView colorPicker;

    public final FontPickerView fontPicker;

    /**
     * The alignment views are reached through this nested binding, not directly from the root.
     */
    public final AlignmentBinding textStyleAlignment;

    public final TextView subtitleTitleTextStyle;

    public CalendarCoverStyleBinding(LinearLayout rootView, ColorPickerView colorPicker,
            FontPickerView fontPicker, AlignmentBinding textStyleAlignment,
            TextView subtitleTitleTextStyle) {
        this.rootView = rootView;
        this.colorPicker = colorPicker;
        this.fontPicker = fontPicker;
        this.textStyleAlignment = textStyleAlignment;
        this.subtitleTitleTextStyle = subtitleTitleTextStyle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarCoverStyleBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        // With attachToRoot false, viewGroup still supplies layout params for the root. Attaching
        // is done by hand below, so a null viewGroup with attachToViewGroup true throws.
        View root = layoutInflater.inflate(LayoutIds.bottom_sheet_calendar_cover_style, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CalendarCoverStyleBinding bind(View view) {
        int i = ViewIds.cpv_cover_color;
        ColorPickerView colorPickerView = ViewBindings.findChildViewById(view, i);
        if (colorPickerView != null) {
            i = ViewIds.fpv_cover_text;
            FontPickerView fontPickerView = ViewBindings.findChildViewById(view, i);
            if (fontPickerView != null) {
                i = ViewIds.text_style_alignment;
                View view2 = ViewBindings.findChildViewById(view, i);
                if (view2 != null) {
                    // Any error raised by the nested bind occurs before the subtitle is looked up.
                    AlignmentBinding bind = AlignmentBinding.bind(view2);
                    i = ViewIds.tv_subtitle_title_text_style;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new CalendarCoverStyleBinding((LinearLayout) view, colorPickerView, fontPickerView, bind, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
