/*
 * Shows the paid plans screen and forwards user actions to the attached PremiumPresenter.
 * onCreateView binds the layout, attaches this fragment as the presenter's view and shows the own
 * profile's state. The presenter later calls showPlans with SkuDetails keyed by product id.
 * showPlans picks one SkuDetails for each of the user's Android subscription products and sends
 * it, by product id, to the month, six-month or year binder. Each binder writes the price, a
 * weekly price and an optional struck-through reference price, then makes its card select that
 * plan.
 */
package premium;

import javax.inject.Inject;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.SkuDetails;
import com.evrolor.common.bean.FeatureFlagsProvider;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

import app.databinding.PremiumProFragmentBinding;
import app.journal.AppNavigator;
import app.profile.JournalOwnUserProfile;
import app.profile2.UserProfileRepository;
import app.resources6.DrawableIds;
import app.resources6.StringIds;

public class SubscriptionFragment extends HiltSubscriptionFragmentBase implements SubscriptionView {

    /**
     * Play Billing prices are in micros, so dividing by this gives the amount; 4,990,000 micros
     * becomes 4.99.
     */
    public final int microsPerUnit = 1000000;
    /**
     * These three divisors turn the year, six-month and month prices into a weekly figure.
     */
    public final double weeksPerYear = 52.142858f;
    public final double weeksPerSixMonths = 26.071428f;
    public final double weeksPerMonth = 4.2857141f;

    @Inject
    public AppNavigator navigator;
    public PremiumProFragmentBinding binding;
    public PremiumPresenter presenter;
    /**
     * Hold the price strings the bind methods store. subscribe passes them to the presenter. Each
     * is null until its plan is bound.
     */
    public String yearSkuId;
    public String monthSkuId;
    public String sixMonthSkuId;
    @Inject
    public FeatureFlagsProvider featureFlags;
    @Inject
    public UserProfileRepository subscriptionRepository;

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Override
    public String getScreenName() {
        return "Subscriptions";
    }

    /**
     * Reads the own profile on every call. The annual flag follows the premium state, and the
     * first feature line shows the subscription name followed by the account label. The profile is
     * returned so showPlans can reuse it.
     */
    @Override
    public JournalOwnUserProfile refreshState() {
        JournalOwnUserProfile userProfile = subscriptionRepository.getOwnUserProfile();
        binding.setAnnual(userProfile.isPremium());
        binding.featureOneText.setText(String.format("%s %s", userProfile.getSubscriptionName(mActivity), getString(StringIds.main_my_account)));

        return userProfile;
    }

    public void subscribe() {
        // Arguments go in month, six-month, year order. Any plan not yet bound is passed as null.
        presenter.subscribe(monthSkuId, sixMonthSkuId, yearSkuId);
    }

    /**
     * Fills footerSection from yearSku, using the default year plan only as a struck-through
     * reference when it costs more. Example: 39,990,000 micros is 39.99, and 39.99 / 52.142858 ≈
     * 0.77 shown per week in the currency format. The background is solid when there is an offer
     * or the user has no discount product, and faded otherwise.
     */
    public final void bindYearPlan(SkuDetails yearSku, SkuDetails yearIntroSku,
                              NumberFormat format, boolean hasCurrentDiscount) {
        double price = yearSku.getPriceAmountMicros() / (double) microsPerUnit;
        // When the default year plan is itself the one bound, the prices are equal and no offer is
        // shown.
        boolean hasOffer = yearIntroSku.getPriceAmountMicros() > yearSku.getPriceAmountMicros();
        // Without an offer, the reference view keeps whatever visibility it already had.
        if (hasOffer) {
            binding.footerSection.tvHandle.setVisibility(View.VISIBLE);
            binding.footerSection.tvHandle.setText(yearIntroSku.getPrice());
            binding.footerSection.tvHandle.setPaintFlags(binding.footerSection.tvHandle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        binding.footerSection.tvBio.setText(getString(StringIds.main_year));
        binding.footerSection.tvCount.setText(String.format("%1$s / %2$s", format.format(price / weeksPerYear), getString(StringIds.main_week)));
        this.yearSkuId = yearSku.getPrice();
        binding.footerSection.tvName.setText(yearSkuId);
        binding.footerSection.viewDivider.setBackground(ContextCompat.getDrawable(mActivity, hasOffer || !hasCurrentDiscount ? DrawableIds.rounded_bg : DrawableIds.rounded_bg_alpha));
        binding.footerSection.ivAvatar.setVisibility(hasOffer ? View.VISIBLE : View.GONE);
        // The year card's tap target is bannerLayout, and it selects the SkuDetails bound here.
        binding.bannerLayout.setOnClickListener((View v) -> onYearClicked(yearSku, v));
        binding.bannerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as bindYearPlan, but into bodySection with footerLayout as the tap target. The
     * background depends only on the offer. Example: 29.99 / 26.071428 ≈ 1.15 per week.
     */
    public final void bindSixMonthPlan(SkuDetails sixMonthSku, SkuDetails sixMonthIntroSku, NumberFormat format) {
        double price = sixMonthSku.getPriceAmountMicros() / (double) microsPerUnit;
        boolean hasOffer = sixMonthIntroSku.getPriceAmountMicros() > sixMonthSku.getPriceAmountMicros();

        if (hasOffer) {
            binding.bodySection.tvHandle.setVisibility(View.VISIBLE);
            binding.bodySection.tvHandle.setText(sixMonthIntroSku.getPrice());
            binding.bodySection.tvHandle.setPaintFlags(binding.bodySection.tvHandle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        binding.bodySection.tvBio.setText(getString(StringIds.main_n_months, 6));
        double weeklyPrice = price / weeksPerSixMonths;
        binding.bodySection.tvCount.setText(String.format("%1$s / %2$s", format.format(weeklyPrice), getString(StringIds.main_week)));
        this.sixMonthSkuId = sixMonthSku.getPrice();
        binding.bodySection.tvName.setText(sixMonthSkuId);
        binding.bodySection.viewDivider.setBackground(ContextCompat.getDrawable(mActivity, hasOffer ? DrawableIds.rounded_bg : DrawableIds.rounded_bg_alpha));
        binding.bodySection.ivAvatar.setVisibility(hasOffer ? View.VISIBLE : View.GONE);

        binding.footerLayout.setOnClickListener((View v) -> onSixMonthClicked(sixMonthSku, v));
        binding.footerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps for headerSection with buttonLayout as the tap target. Example: 4.99 / 4.2857141
     * ≈ 1.16 per week.
     */
    public final void bindMonthPlan(SkuDetails monthSku, SkuDetails monthIntroSku, NumberFormat format) {
        double price = monthSku.getPriceAmountMicros() / (double) microsPerUnit;
        var hasOffer = monthIntroSku.getPriceAmountMicros() > monthSku.getPriceAmountMicros();
        if (hasOffer) {
            binding.headerSection.tvHandle.setVisibility(View.VISIBLE);
            binding.headerSection.tvHandle.setText(monthIntroSku.getPrice());
            binding.headerSection.tvHandle.setPaintFlags(binding.headerSection.tvHandle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        binding.headerSection.tvBio.setText(getString(StringIds.main_month));
        double weeklyPrice = price / weeksPerMonth;
        binding.headerSection.tvCount.setText(String.format("%1$s / %2$s", format.format(weeklyPrice), getString(StringIds.main_week)));
        this.monthSkuId = monthSku.getPrice();
        binding.headerSection.tvName.setText(monthSkuId);
        binding.headerSection.viewDivider.setBackground(ContextCompat.getDrawable(mActivity, hasOffer ? DrawableIds.rounded_bg : DrawableIds.rounded_bg_alpha));
        binding.headerSection.ivAvatar.setVisibility(hasOffer ? View.VISIBLE : View.GONE);

        binding.buttonLayout.setOnClickListener((View v) -> onMonthClicked(monthSku, v));
        binding.buttonLayout.setVisibility(View.VISIBLE);
    }

    public final void onYearClicked(SkuDetails skuDetails, View v) {
        presenter.selectPlan(skuDetails);
    }

    public final void onSixMonthClicked(SkuDetails skuDetails, View v) {
        presenter.selectPlan(skuDetails);
    }

    public final void onMonthClicked(SkuDetails skuDetails, View v) {
        presenter.selectPlan(skuDetails);
    }
    
    /**
     * Wired to cardView in onCreateView. It only clears the presenter's loading state.
     */
    public final void onCancelClicked(View v) {
        presenter.setLoading(false);
    }

    /**
     * Goes to the navigator directly, while onContactClicked goes through the presenter.
     */
    public void onSupportClicked() {
        navigator.openContactUs(mActivity, null);
    }

    public void onContactClicked() {
        presenter.contactSupport();
    }

    public void onPrivacyClicked() {
        navigator.openPrivacyPolicy(mActivity);
    }

    public void onTermsClicked() {
        presenter.openTerms();
    }

    public void onRestoreClicked() {
        presenter.restorePurchases();
    }

    public void setPresenter(PremiumPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The cast throws ClassCastException for anything other than a PremiumPresenter.
     */
    @Override
    public void attachPresenter(Object presenter) {
        setPresenter((PremiumPresenter) presenter);
    }

    /**
     * refreshState always runs first, so the profile text updates even when the method returns
     * early for a premium user or an empty map.
     */
    @Override
    public void showPlans(HashMap availablePlans) {
        var userProfile = refreshState();

        if (userProfile.isPremium()) return;

        if (availablePlans.isEmpty()) return;

        String planName = null;

        // Each product id with a discount tag overwrites the label, so the last tagged id wins.
        // For [sub_month_d25, sub_yearly_d50] the label is -50%. With no tag, the label stays null
        // and hasDiscount is false.
        for (var sku : userProfile.getAndroidSubProducts()) {
            if (sku.contains("_d10"))
                planName = "-10%";
            else if (sku.contains("_d25"))
                planName = "-25%";
            else if (sku.contains("_d30"))
                planName = "-30%";
            else if (sku.contains("_d50"))
                planName = "-50%";
        }

        var hasDiscount = !TextUtils.isEmpty(planName);
        binding.setPlanName(planName);

        // Default plans are looked up by fixed ids. Any of them is null when its id is missing
        // from the map.
        var monthPlan = (SkuDetails) availablePlans.get("sub_month_a");
        var sixMonthPlan = (SkuDetails) availablePlans.get("sub_sixmonth_a");
        var yearPlan = (SkuDetails) availablePlans.get("sub_yearly_a");

        // Uses the default locale's format with the month default's currency, so sub_month_a must
        // be in the map.
        var format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(monthPlan.getPriceCurrencyCode()));

        // Each slot falls back to its default plan when the user's product is not available
        for (var i = 0; i < userProfile.getAndroidSubProducts().size(); i++) {

            // Position only decides the fallback: index 0 falls back to the month default, 1 to
            // the six-month default, and 2 or later to the year default. Example: for
            // [sub_month_x, sub_yearly_y] with only sub_month_x in the map, slot 0 binds
            // sub_month_x and slot 1 falls back to the six-month default.
            var productId = userProfile.getAndroidSubProducts().get(i);

            SkuDetails foundPlan = null;

            if (i == 0) {
                if (availablePlans.containsKey(productId))
                    foundPlan = (SkuDetails) availablePlans.get(productId);
                else
                    foundPlan = monthPlan;
            } else if (i == 1) {
                if (availablePlans.containsKey(productId))
                    foundPlan = (SkuDetails) availablePlans.get(productId);
                else
                    foundPlan = sixMonthPlan;
            } else {
                if (availablePlans.containsKey(productId))
                    foundPlan = (SkuDetails) availablePlans.get(productId);
                else
                    foundPlan = yearPlan;
            }

            // The binder is chosen from the found SKU's id text, not from the slot. An id matching
            // none of the three is skipped, and two slots of the same kind bind that section
            // twice, the later one winning.
            if (foundPlan != null) {
                var plan = foundPlan.getSku();
                if (plan.contains("sub_yearly")) {
                    // Only the year binder receives hasDiscount.
                    bindYearPlan(foundPlan, yearPlan, format, hasDiscount);
                } else if (plan.contains("sub_sixmonth")) {
                    bindSixMonthPlan(foundPlan, sixMonthPlan, format);
                } else if (plan.contains("sub_month")) {
                    bindMonthPlan(foundPlan, monthPlan, format);
                }
            }
        }
    }

    /**
     * The presenter must already be attached, since attachView is called on it here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PremiumProFragmentBinding.inflate(inflater, container, false);
        binding.setProduct(this);

        // Shown when the collaborate-plus flag is on, the opposite of BasicFragment.
        if (featureFlags.isCollaboratePlus())
            binding.descriptionText.setVisibility(View.VISIBLE);
        else
            binding.descriptionText.setVisibility(View.GONE);

        binding.featureTwoText.setText(String.format("tripbook\n%s", getString(StringIds.main_premium)));

        presenter.attachView(this);
        binding.cardView.setOnClickListener(this::onCancelClicked);

        refreshState();
        // Applies pending binding variables, such as the annual flag, right away instead of on the
        // next frame.
        binding.executePendingBindings();

        return binding.getRoot();
    }
}
