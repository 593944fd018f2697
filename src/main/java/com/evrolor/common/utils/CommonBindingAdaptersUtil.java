/*
 * Data-binding adapters for the textStyle, invisible and gone layout attributes.
 */
package com.evrolor.common.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class CommonBindingAdaptersUtil {

    @BindingAdapter("textStyle")
    public static void setTypeface(TextView textView, String typefaceStyle) {
        // Only the exact string "bold" gives bold; any other text gives normal, and a null value
        // throws NullPointerException in the switch.
        switch (typefaceStyle) {
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                textView.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    @BindingAdapter("invisible")
    public static void setInvisible(View view, Boolean isInvisible) {
        // A null Boolean throws NullPointerException on unboxing, and false always shows the view;
        // setGone follows the same rule.
        view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("gone")
    public static void setGone(View view, Boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }
}
