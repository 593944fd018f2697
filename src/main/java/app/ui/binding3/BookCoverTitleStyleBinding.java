/*
 * Holds typed references to the views of the cover title style layout and builds them from an
 * inflated view tree. inflate inflates the layout, adds it to the parent when asked, and then
 * hands the root to bind. bind looks up ten required children in a fixed order and returns a
 * binding only when all of them are found; otherwise it throws with the name of the first id that
 * was not found. The alignment child is not kept as a plain view but wrapped in its own
 * AlignmentBinding.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.common.customs.color.ColorPickerView;
import com.evrolor.print.customs.fontpicker.FontPickerView;

public final class BookCoverTitleStyleBinding {

    /**
     * bind casts the passed view to ConstraintLayout, so a root of any other class fails there
     * with ClassCastException.
     */
    public final ConstraintLayout root;

    public final View divider;

    /**
     * Holds the nested binding that AlignmentBinding.bind builds from the alignment child, not the
     * child view itself.
     */
    public final AlignmentBinding coverTextAlignment;

    public final ColorPickerView colorPicker;

    public final View titleStyleDrag;

    public final FontPickerView coverTitleFont;

    public final AppCompatImageView bigTitleIcon;

    public final AppCompatImageView middleTitleIcon;

    public final AppCompatImageView smallTitleIcon;

    public final LinearLayout titleStyleLayout;

    public final TextView subtitleText;

    /**
     * Stores the references as given and checks nothing, so a null passed here stays null; bind
     * calls it only after every lookup has succeeded.
     */
    public BookCoverTitleStyleBinding(ConstraintLayout root, View divider,
                                       AlignmentBinding coverTextAlignment, ColorPickerView colorPicker,
                                       View titleStyleDrag, FontPickerView coverTitleFont, AppCompatImageView bigTitleIcon,
                                       AppCompatImageView middleTitleIcon, AppCompatImageView smallTitleIcon,
                                       LinearLayout titleStyleLayout, TextView subtitleText) {
        this.root = root;
        this.divider = divider;
        this.coverTextAlignment = coverTextAlignment;
        this.colorPicker = colorPicker;
        this.titleStyleDrag = titleStyleDrag;
        this.coverTitleFont = coverTitleFont;
        this.bigTitleIcon = bigTitleIcon;
        this.middleTitleIcon = middleTitleIcon;
        this.smallTitleIcon = smallTitleIcon;
        this.titleStyleLayout = titleStyleLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BookCoverTitleStyleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was just searched
        // for; if the color picker is absent, for example, the block is left with id equal to
        // cpv_book_cover_colors.
        missingId:
        {
            id = ViewIds.alignment_and_size_divider;
            // findChildViewById searches below rootView and returns null when no view has the id;
            // its generic result is cast to the variable's type, so a view of another class with
            // this id throws ClassCastException instead of breaking.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ViewIds.cover_text_alignment;
            View coverTextAlignment = ViewBindings.findChildViewById(rootView, id);
            if (coverTextAlignment == null) {
                break missingId;
            }
            // Runs only after the null check above; any exception from AlignmentBinding.bind
            // propagates as it is and skips the missing-id message below.
            AlignmentBinding binding = AlignmentBinding.bind(coverTextAlignment);

            id = ViewIds.cpv_book_cover_colors;
            ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
            if (colorPicker == null) {
                break missingId;
            }
            id = ViewIds.drag_cover_title_style;
            View titleStyleDrag = ViewBindings.findChildViewById(rootView, id);
            if (titleStyleDrag == null) {
                break missingId;
            }
            id = ViewIds.fpv_cover_title;
            FontPickerView coverTitleFont = ViewBindings.findChildViewById(rootView, id);
            if (coverTitleFont == null) {
                break missingId;
            }
            id = ViewIds.iv_title_big;
            AppCompatImageView bigTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (bigTitleIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_title_middle;
            AppCompatImageView middleTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (middleTitleIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_title_small;
            AppCompatImageView smallTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (smallTitleIcon == null) {
                break missingId;
            }
            id = ViewIds.ll_title_cover_title_style;
            LinearLayout titleStyleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleStyleLayout == null) {
                break missingId;
            }
            id = ViewIds.tv_subtitle_cover_title_style;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views.
            return new BookCoverTitleStyleBinding((ConstraintLayout) rootView, divider, binding,
                    colorPicker, titleStyleDrag, coverTitleFont, bigTitleIcon, middleTitleIcon,
                    smallTitleIcon, titleStyleLayout, subtitleText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name, so the message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BookCoverTitleStyleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so that it is used only for layout
        // params; adding the view happens below, and with attachToParent true the parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(LayoutIds.fragment_book_cover_title_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
