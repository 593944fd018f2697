/*
 * Shows a custom toast built from the toast_hint layout, with an icon text and a hint text,
 * centred and short by default. makeToast creates and fills the helper; the caller may then change
 * the gravity and must call show.
 */
package com.evrolor.common.helpers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evrolor.common.R;
import com.evrolor.common.base.BaseActivity;

public class ToastHelper {

    final Toast toast;
    final TextView tvHintIcon;
    final TextView tvHintText;

    public ToastHelper(Context context) {
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        final LayoutInflater inflater = activity.getLayoutInflater();
        // The container found in the activity is passed as the root, and the icon and text views
        // are looked up in the view that inflate returns.
        View layout = inflater.inflate(R.layout.toast_hint,
                (ViewGroup) activity.findViewById(R.id.toast_container));
        tvHintIcon = layout.findViewById(R.id.tv_toast_hint_icon);
        tvHintText = layout.findViewById(R.id.tv_toast_hint_text);

        toast = new Toast(context);
        // These defaults are overwritten by makeToast's duration and by any later setGravity call.
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
    }

    public static ToastHelper makeToast(Context context, String icon, String hint) {
        return makeToast(context, icon, hint, Toast.LENGTH_SHORT);
    }

    public static ToastHelper makeToast(Context context, String icon, String hint, int duration) {
        ToastHelper helper = new ToastHelper(context);
        helper.setIcon(icon);
        helper.setText(hint);
        helper.setDuration(duration);
        return helper;
    }

    private void setIcon(String icon) {
        tvHintIcon.setText(icon);
    }

    private void setText(String text) {
        tvHintText.setText(text);
    }

    private void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }

}
