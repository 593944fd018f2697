/*
 * Builds a dialog with no title and no cancel from a general layout, finds its views once in the
 * constructor, and later fills them with fixed premium-feature content. show logs a screen view,
 * sets the colour, image and texts, wires the two text buttons, then displays the dialog. The
 * close icon only dismisses. The cancel handler logs an event and dismisses. The upgrade handler
 * logs a revenue event, starts PremiumActivity and then dismisses.
 */
package app.mvi;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

import app.resources6.ColorResources;
import app.resources6.DrawableIds;
import app.resources6.LayoutIds;
import app.resources6.StringIds;
import app.resources6.ViewIds;

import com.evrolor.talretor.ui.premium.PremiumActivity;

public class PremiumFeaturePopup {

    public final BaseActivity context;
    public Dialog dialog;
    public View backgroundView;
    public TextView featureText;
    public ImageView imageView;
    public TextView titleText;
    public TextView descriptionText;
    public TextView negativeButton;
    public TextView positiveButton;
    public ImageView closeButton;

    public PremiumFeaturePopup(BaseActivity context) {
        this.context = context;
        // This call must stay in the constructor, because show and every click handler read the
        // fields it assigns.
        initViews();
    }

    public final void initViews() {
        dialog = new Dialog(context);
        // Android requires requestFeature to be called before setContentView, or the window
        // throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.dialog_general, null);
        dialog.setContentView(dialogView);
        // Back presses don't close the dialog, so the click handlers below are the only way out.
        dialog.setCancelable(false);
        backgroundView = dialog.findViewById(ViewIds.v_popup_bg_color);
        featureText = dialog.findViewById(ViewIds.tv_popup_feature);
        imageView = dialog.findViewById(ViewIds.iv_popup_image);
        titleText = dialog.findViewById(ViewIds.tv_popup_title);
        descriptionText = dialog.findViewById(ViewIds.tv_popup_desc);
        negativeButton = dialog.findViewById(ViewIds.tv_popup_positive);
        positiveButton = dialog.findViewById(ViewIds.tv_popup_negative);
        closeButton = dialog.findViewById(ViewIds.iv_invite_close);
        // Only the close icon is wired here; the two text buttons get listeners in show.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    public final void onCloseClicked(View view) {
        dialog.dismiss();
    }

    public final void onCancelClicked(View view) {
        context.trackingHelper.trackEventWithLabel("button", "cancel_popup_premiumfeature");
        dialog.dismiss();
    }

    public final void onUpgradeClicked(View view) {
        openPremiumActivity();
        // The activity starts before the dialog is dismissed, with the hosting activity as the
        // launch context.
        dialog.dismiss();
    }

    public void show() {
        context.trackingHelper.trackScreen("PremiumFeaturePopupGeneric");
        backgroundView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.blue_premium_popup_backup_bg));
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(DrawableIds.ic_popup_backup_image);
        titleText.setText(StringIds.main_premium_feature_title);
        descriptionText.setText(StringIds.main_premium_feature_description);
        negativeButton.setText(StringIds.main_notnow);
        positiveButton.setText(StringIds.main_getpremium);

        // The listeners are set again on each show, replacing any earlier ones on the same views.
        negativeButton.setOnClickListener(this::onCancelClicked);
        positiveButton.setOnClickListener(this::onUpgradeClicked);
        dialog.show();
    }

    public final void openPremiumActivity() {
        // The event is logged before the Intent is built, so it is recorded even if startActivity
        // fails.
        context.trackingHelper.trackEventWithLabel("revenue", "preview_subscription");
        Intent intent = new Intent(context, PremiumActivity.class);
        context.startActivity(intent);
    }
}
