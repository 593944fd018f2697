package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public abstract class ViewBindings {
    /**
     * A false value makes the view VISIBLE. A null Boolean throws on unboxing.
     */
    public static void setGoneIf(View view, Boolean gone) {
        view.setVisibility(gone.booleanValue() ? View.GONE : View.VISIBLE);
    }

    /**
     * A false value makes the view VISIBLE, and the view keeps taking space when it is hidden.
     */
    public static void setInvisibleIf(View view, Boolean invisible) {
        view.setVisibility(invisible.booleanValue() ? View.INVISIBLE : View.VISIBLE);
    }

    public static void setTextStyle(TextView textView, String textStyle) {
        textStyle.hashCode();
        // Only the exact text "bold" gives style 1 (bold). Every other value gives style 0
        // (normal), and a null string throws.
        if (!textStyle.equals("bold")) {
            textView.setTypeface(null, Typeface.NORMAL);
        } else {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }
}
