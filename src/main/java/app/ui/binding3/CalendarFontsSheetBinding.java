/*
 * Binds the calendar fonts sheet: two font pickers (body text and titles), each with a subtitle
 * text, plus an alignment sub-layout bound through AlignmentBinding, all under a LinearLayout
 * root. inflate creates the view detached, optionally adds it to the parent, and delegates to
 * bind. bind finds the children in a fixed order and throws a NullPointerException naming the
 * first absent id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.print.customs.fontpicker.FontPickerView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CalendarFontsSheetBinding {
    public final LinearLayout rootView;

    public final FontPickerView bodyTextFontPicker;

    public final FontPickerView titleTextFontPicker;

    public final AlignmentBinding textStyleAlignment;

    public final TextView subtitleBodyTextStyle;

    public final TextView subtitleTitleTextStyle;

    /**
     * The two pickers share a type, as do the two subtitles, so swapping body and title arguments
     * still compiles. bind passes them body first, then title.
     */
    public CalendarFontsSheetBinding(LinearLayout rootView, FontPickerView bodyTextFontPicker,
            FontPickerView titleTextFontPicker, AlignmentBinding textStyleAlignment,
            TextView subtitleBodyTextStyle, TextView subtitleTitleTextStyle) {
        this.rootView = rootView;
        this.bodyTextFontPicker = bodyTextFontPicker;
        this.titleTextFontPicker = titleTextFontPicker;
        this.textStyleAlignment = textStyleAlignment;
        this.subtitleBodyTextStyle = subtitleBodyTextStyle;
        this.subtitleTitleTextStyle = subtitleTitleTextStyle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CalendarFontsSheetBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        View root = layoutInflater.inflate(LayoutIds.bottom_sheet_calendar_fonts, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static CalendarFontsSheetBinding bind(View view) {
        int i = ViewIds.fpv_body_text;
        FontPickerView fontPickerView = ViewBindings.findChildViewById(view, i);
        if (fontPickerView != null) {
            i = ViewIds.fpv_title_text;
            FontPickerView fontPickerView2 = ViewBindings.findChildViewById(view, i);
            if (fontPickerView2 != null) {
                // The cover-style sheet uses the same text_style_alignment id and the same nested
                // AlignmentBinding step.
                i = ViewIds.text_style_alignment;
                View view2 = ViewBindings.findChildViewById(view, i);
                if (view2 != null) {
                    AlignmentBinding bind = AlignmentBinding.bind(view2);
                    i = ViewIds.tv_subtitle_body_text_style;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // Example: if only tv_subtitle_title_text_style is absent, every earlier
                        // check passes, i ends up holding that id, and the exception message names
                        // it.
                        i = ViewIds.tv_subtitle_title_text_style;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            return new CalendarFontsSheetBinding((LinearLayout) view, fontPickerView, fontPickerView2, bind, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
