/*
 * Builds and shows a non-cancelable popup from the dialog_invite layout for one of three prompts:
 * a backup premium upsell, a high-resolution upload limit upsell or a trip invite confirmation.
 * init creates a new Dialog and stores its views in fields. show(int) or showTripInviteDialog then
 * fills those views and wires the buttons before displaying the dialog. Each prompt records a
 * screen view through the activity's tracking helper. Each upsell button either logs a cancel
 * event or opens PremiumActivity, and dismisses the dialog either way.
 */
package com.evrolor.talretor.customs;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.evrolor.common.base.BaseActivity;
import com.evrolor.common.customs.CustomFontTextView;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.premium.PremiumActivity;

import java.util.Locale;

public class PopUpDialog {
    /**
     * Type codes accepted by show(int); any other value shows the dialog with the layout's own
     * content and only the close control wired.
     */
    public static final int POP_UP_TYPE_BACK_UP= 2;
    public static final int POP_UP_TYPE_HIGH_RES= 3;
    private final BaseActivity activity;
    private Dialog inviteDialog;
    private View vBgColor, rlLoading;
    private TextView tvFeature, tvTitle, tvDesc, tvPositive, tvNegative, tvNeutral;
    private CustomFontTextView ctvClose;
    private ImageView ivImage, ivIcon;

    /**
     * Running init here lets showTripInviteDialog work without a prior call to show(int).
     */
    public PopUpDialog(BaseActivity activity){
        this.activity = activity;
        init();
    }

    public PopUpDialog show(int dialogType) {

        // Recreates the dialog and its views so that content and listeners from an earlier call do
        // not carry over; the field simply points at the new Dialog.
        init();
        switch (dialogType){
            case POP_UP_TYPE_HIGH_RES:
                setPopUpHighRes();
                break;
            case POP_UP_TYPE_BACK_UP:
                setPopUpBackUp();
                break;

        }
        ctvClose.setOnClickListener(view -> inviteDialog.dismiss());
        show();
        return this;
    }

    /**
     * Displays whatever the current dialog holds, so its content must be filled first.
     */
    public void show(){
        inviteDialog.show();
    }
    private void init() {
        inviteDialog = new Dialog(activity);
        // The no-title feature must be requested before setContentView, or the window throws.
        inviteDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        inviteDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_invite, null));
        // Dialog not cancelable
        inviteDialog.setCancelable(false);
        vBgColor = inviteDialog.findViewById(R.id.v_popup_bg_color);
        tvFeature = (TextView) inviteDialog.findViewById(R.id.tv_popup_feature);
        ivImage = (ImageView) inviteDialog.findViewById(R.id.iv_popup_image);
        ivIcon = (ImageView) inviteDialog.findViewById(R.id.iv_popup_icon);
        tvTitle = (TextView) inviteDialog.findViewById(R.id.tv_popup_title);
        tvDesc = (TextView) inviteDialog.findViewById(R.id.tv_popup_desc);
        tvPositive = (TextView) inviteDialog.findViewById(R.id.tv_popup_positive);
        tvNegative = (TextView) inviteDialog.findViewById(R.id.tv_popup_negative);
        tvNeutral = (TextView) inviteDialog.findViewById(R.id.tv_popup_neutral);
        rlLoading = inviteDialog.findViewById(R.id.rl_invite_loading);
        ctvClose = (CustomFontTextView) inviteDialog.findViewById(R.id.ctv_invite_close);
    }

    /**
     * Joins the given message and product_description_extra with one space, formatted in the
     * default locale.
     */
    private String getDescriptionText(@StringRes int messageRes) {
        return String.format(Locale.getDefault(), "%s %s", activity.getString(messageRes), activity.getString(R.string.product_description_extra));

    }


    /**
     * Fills the views created by the constructor or the last show(int) without calling init, so
     * the close control works only if show(int) wired it earlier.
     */
    public void showTripInviteDialog(final View.OnClickListener onClickListener){
        activity.trackingHelper().trackScreen("PremiumFeaturePopupGeneric");

        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        tvFeature.setVisibility(View.INVISIBLE);
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageResource(R.drawable.ic_push_permission);
        tvTitle.setText(R.string.button_invite_friends);
        tvDesc.setText(R.string.trip_inivite_followers_message);
        // The positive slot is labelled no and only dismisses; the negative slot is labelled yes
        // and runs the caller's listener before dismissing.
        tvPositive.setText(R.string.main_no);
        tvNegative.setText(R.string.main_yes);

        tvPositive.setOnClickListener(view -> inviteDialog.dismiss());
        tvNegative.setOnClickListener(view -> {
            onClickListener.onClick(view);
            inviteDialog.dismiss();
        });

        show();
    }

    /**
     * Sets up the backup upsell on a blue background: "not now" logs a cancel event, and "get
     * premium" opens PremiumActivity; both dismiss the dialog.
     */
    private void setPopUpBackUp() {
        activity.trackingHelper().trackScreen("PremiumFeaturePopupGeneric");

        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_premium_popup_backup_bg));
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageResource(R.drawable.ic_popup_backup_image);
        tvTitle.setText(R.string.main_premium_feature_title);
        tvDesc.setText(R.string.main_premium_feature_description);
        tvPositive.setText(R.string.main_notnow);
        tvNegative.setText(R.string.main_getpremium);

        tvPositive.setOnClickListener(view -> {
            activity.trackingHelper().trackEvent("button","cancel_popup_premiumfeature");
            inviteDialog.dismiss();
        });

        tvNegative.setOnClickListener(view -> {
            upgradeToPremium();
            inviteDialog.dismiss();
        });
    }

    private void setPopUpHighRes() {
        activity.trackingHelper().trackScreen("HighResolutionPopup");

        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageResource(R.drawable.ic_100_of_100);
        // The title receives the own profile's original upload count and 50 as format arguments,
        // and the description receives 50 alone.
        tvTitle.setText(String.format(activity.getString(R.string.main_highresolution_limit_title),
                TalretorApplication.Companion.getOwnUserProfile().getOriginalUploadCount(),  50));
        tvDesc.setText(String.format(activity.getString(R.string.main_highresolution_limit_description),
                50));
        tvPositive.setText(R.string.main_notnow);
        tvNegative.setText(R.string.main_getpremium);

        tvPositive.setOnClickListener(view -> {
            activity.trackingHelper().trackEvent("button","cancel_popup_highresolution");
            inviteDialog.dismiss();
        });

        tvNegative.setOnClickListener(view -> {
            upgradeToPremium();
            inviteDialog.dismiss();
        });
    }

    /**
     * Logs an important revenue event before launching PremiumActivity from the hosting activity.
     */
    private void upgradeToPremium() {
        activity.trackingHelper().trackImportantEvent("revenue","preview_subscription");

            Intent premiumIntent = new Intent(activity, PremiumActivity.class);
            activity.startActivity(premiumIntent);

    }

}
