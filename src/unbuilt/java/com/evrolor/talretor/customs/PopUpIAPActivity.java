/*
 * Shows a premium upsell popup for one feature, chosen by the "extra_type" intent extra ("flight"
 * or "weather"). onCreate binds the layout, fills in the matching preview and then loads products.
 * showSkuDetails later reveals the price for the matching SKU and sends its click to buySku. The
 * premium button opens PremiumActivity and the trial button records a used trial in
 * premiumManager, and each of them closes the popup.
 */
package com.evrolor.talretor.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.reminders.AppPrefs;

import com.android.billingclient.api.SkuDetails;
import com.evrolor.talretor.ui.premium.PremiumActivity;

import java.util.HashMap;
import java.util.Locale;

import g4.ContextCompat;
import app.resources6.ColorResources;
import app.resources6.DrawableIds;
import app.resources6.LayoutIds;
import app.resources6.StringIds;
import app.injection.BasePurchaseActivity;
import app.databinding.GuidelineBinding;
import y4.DataBindingUtil;

public class PopUpIAPActivity extends BasePurchaseActivity {

    public GuidelineBinding binding;
    /**
     * Must be set before onCreate runs a preview, since both previews read a trial count from it.
     */
    public AppPrefs premiumManager;

    @Override
    public void setLoading(boolean isLoading) {
        // The loading flag is passed on to the binding's premium variable.
        this.binding.setPremium(isLoading);
    }

    @Override
    public void showSkuDetails(HashMap<String, SkuDetails> skuDetailsMap) {
        Intent intent = getIntent();
        String type = intent.getStringExtra("extra_type");
        // Any type other than "flight", including null, selects the weather SKU.
        SkuDetails skuDetails = "flight".equals(type) ?
                skuDetailsMap.get("mom_flight") :
                skuDetailsMap.get("mom_weather");
        // Without a matching SKU, the price view is left as it was.
        if (skuDetails == null) return;
        binding.tvPrice.setVisibility(View.VISIBLE);
        binding.tvPrice.setText(skuDetails.a());
        binding.tvPrice.setOnClickListener(view -> onSkuClicked(skuDetails, view));
    }

    public final String buildDescription(int skuDescription) {
        // Joins the feature description and a shared extra line with a space; for example, "A" and
        // "B" give "A B".
        return String.format(
                Locale.getDefault(), "%s %s",
                getString(skuDescription),
                getString(StringIds.product_description_extra)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before the listener and previews below use it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_popup_iap);
        binding.ivLogo.setOnClickListener(this::onDismissClicked);

        Intent intent = getIntent();
        String type = intent.getStringExtra("extra_type");
        // An unknown or missing type shows no preview, but products are still loaded.
        if ("flight".equals(type)) {
            showFlightPreview();
        } else if ("weather".equals(type)) {
            showWeatherPreview();
        }

        loadInAppProducts();
    }

    public final void onDismissClicked(View view) {
        finish();
    }

    // region Weather ---------------------------------------------------------------------- Weather

    public final void onGetPremiumWeatherClicked(View view) {
        openPremiumScreen();
        finish();
    }

    public final void onTryWeatherClicked(View view) {
        analytics.logEvent("button", String.format("try_product_%s", "mom_weather"));
        // Setting the count to 1 hides the try button on later popups, because it is offered only
        // while the count is 0.
        premiumManager.setPremiumWeatherTrialNumber(1);
        finish();
    }

    public void showWeatherPreview() {
        // Both previews log the same flow and screen names, so these events don't tell flight and
        // weather apart.
        analytics.logFlow("revenue", "preview_moment");
        analytics.logScreen("PremiumFeaturePopupMoment");

        binding.divider.setBackgroundColor(
                ContextCompat.getColor(this, ColorResources.entry_line_color)
        );
        binding.ivBadge.setImageResource(DrawableIds.ic_weather_day_partly_cloudy_blog);
        binding.tvHint.setText(StringIds.product_title_mom_weather);
        binding.tvTitle.setText(buildDescription(StringIds.product_description_mom_weather));

        binding.tvLabel.setText(StringIds.main_getpremium);
        // Stays hidden until showSkuDetails finds the matching SKU and shows it again.
        binding.tvPrice.setVisibility(View.GONE);
        binding.tvLabel.setOnClickListener(this::onGetPremiumWeatherClicked);

        if (premiumManager.getPremiumWeatherTrialNumber() == 0) {
            binding.tvDuration.setVisibility(View.VISIBLE);
            binding.tvDuration.setOnClickListener(this::onTryWeatherClicked);
        }
    }

    // endregion

    // region Flight ------------------------------------------------------------------------ Flight

    public final void onGetPremiumFlightClicked(View view) {
        openPremiumScreen();
        finish();
    }

    public final void onTryFlightClicked(View view) {
        analytics.logEvent("button", String.format("try_product_%s", "mom_flight"));
        // The same trial bookkeeping as for weather, applied to the flight counter.
        premiumManager.setPremiumFlightTrialNumber(1);
        finish();
    }

    public void showFlightPreview() {
        analytics.logFlow("revenue", "preview_moment");
        analytics.logScreen("PremiumFeaturePopupMoment");

        binding.divider.setBackgroundColor(
                ContextCompat.getColor(this, ColorResources.entry_line_color)
        );
        binding.ivBadge.setImageResource(DrawableIds.ic_flights_preview);
        binding.tvHint.setText(StringIds.product_title_mom_flight);
        binding.tvTitle.setText(buildDescription(StringIds.product_description_mom_flight));

        binding.tvLabel.setText(StringIds.main_getpremium);
        binding.tvPrice.setVisibility(View.GONE);
        binding.tvLabel.setOnClickListener(this::onGetPremiumFlightClicked);

        if (premiumManager.getPremiumFlightTrialNumber() == 0) {
            binding.tvDuration.setVisibility(View.VISIBLE);
            binding.tvDuration.setOnClickListener(this::onTryFlightClicked);
        }
    }

    // endregion

    public final void onSkuClicked(SkuDetails skuDetails, View view) {
        buySku(skuDetails);
    }

    public final void openPremiumScreen() {
        // Logged before PremiumActivity starts; callers then finish this popup, so leaving
        // PremiumActivity doesn't bring it back.
        analytics.logFlow("revenue", "preview_subscription");

        Intent intent = new Intent(this, PremiumActivity.class);
        startActivity(intent);
    }

}
