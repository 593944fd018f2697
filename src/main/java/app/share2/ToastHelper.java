/*
 * Builds a custom toast from an inflated layout that holds an icon view and a text view, and
 * offers setters that forward to those views or to the toast. The constructor requires the context
 * to be a BaseActivity, because it uses that activity's layout inflater and looks up a container
 * view inside it. The static factories create and configure a helper but do not display it, so
 * show must be called afterwards.
 */
package app.share2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.base.BaseActivity;
import app.res.R;

public class ToastHelper {
    public final ImageView icon;

    public final TextView text;
    public final Toast toast;


    public ToastHelper( Context context) {
        // Any context that is not a BaseActivity makes this cast throw ClassCastException.
        BaseActivity baseActivity = (BaseActivity) context;
        // When the container is found, this two-argument inflate attaches the layout to it and
        // returns the container, so the icon and text lookups below search inside it.
        View view = baseActivity.getLayoutInflater().inflate(R.layout.toast_hint, (ViewGroup) baseActivity.findViewById(R.id.toast_container));
        View iconView = view.findViewById(R.id.iv_toast_hint_icon);
        this.icon = (ImageView) iconView;
        View textView = view.findViewById(R.id.tv_toast_hint_text);
        this.text = (TextView) textView;
        this.toast = new Toast(context);
        setDuration(Toast.LENGTH_SHORT);
        // The toast is centred with no offset.
        setGravity(Gravity.CENTER, 0, 0);
        this.toast.setView(view);
    }

    /**
     * Short-duration toast with the given icon and text; the caller still
     * has to call show().
     */
    public static ToastHelper makeToast( Context context, int iconRes,  String text) {
        return create(context, iconRes, text, Toast.LENGTH_SHORT);
    }

    public static ToastHelper create( Context context, int iconRes,  String text, int duration) {
        // The constructor has already applied the short duration; setting it again afterwards lets
        // the passed value take precedence.
        ToastHelper toastHelper = new ToastHelper(context);
        toastHelper.setIconResource(iconRes);
        toastHelper.setText(text);
        toastHelper.setDuration(duration);
        return toastHelper;
    }

    public final void setDuration(int duration) {
        this.toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.toast.setGravity(gravity, xOffset, yOffset);
    }

    public final void setIconResource(int iconRes) {
        this.icon.setImageResource(iconRes);
    }

    public final void setText( String text) {
        this.text.setText(text);
    }

    public void show() {
        this.toast.show();
    }
}
