/*
 * Plain view holder, not a ViewDataBinding, whose root view is itself the TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding {
    public final TextView textView;

    public SingleTextBinding(TextView textView) {
        this.textView = textView;
    }

    public static SingleTextBinding bind(View rootView) {
        // A null root throws NullPointerException with message rootView, and a root that is not a
        // TextView fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleTextBinding((TextView) rootView);
    }

    public TextView getTextView() {
        return textView;
    }
}
