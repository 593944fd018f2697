/*
 * Shows the premium subscription offer. It reads the signed-in user's profile from the application
 * and offers nothing to premium users. For everyone else it fills three tiers (month, six months,
 * year) from the store price details the presenter hands in. Each tier shows its price, a per-week
 * figure, and a struck-through base price when the offered product is cheaper than the fixed base
 * product. The presenter must be set before the view is created, since creation registers with it,
 * and the binding must exist before prices arrive. Tapping a tier asks the presenter to start that
 * purchase, and the other public methods pass layout actions on to the presenter or the host
 * activity.
 */
package com.evrolor.talretor.ui.premium;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.activities.TalretorBaseActivity;
import com.evrolor.talretor.databinding.FragmentPremiumProBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.utils.billing.SkuDetails;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public class PremiumProFragment extends TalretorBaseFragment implements PremiumContract.ProChildView {

	private PremiumContract.Presenter mPresenter;
	private FragmentPremiumProBinding mBinding;
	/**
	 * Store prices come in micro-units, and dividing by this gives the amount: 4,990,000 micros is
	 * 4.99.
	 */
	private final int ONE_MICRO = 1000000;
	/**
	 * Weeks per period, used to turn a tier's price into the per-week price shown in its title.
	 */
	private final double WEEK_PER_YEAR = 52.14285659790039;
	private final double WEEK_PER_SXI_MONTHS = 26.071428298950195;
	private final double WEEK_PER_MONTH = 4.285714149475098;
	/**
	 * Last price strings shown per tier, passed on by billing(). Each one stays null until its
	 * tier has been filled.
	 */
	private String priceMonth;
	private String priceSixMonth;
	private String priceYear;

	public static PremiumProFragment newInstance() {
		return new PremiumProFragment();
	}

	@Override
	public String getIdentifier() {
		return "Subscriptions";
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = FragmentPremiumProBinding.inflate(inflater, container, false);
		// Exposes this fragment as a layout variable so the layout can reach its public action
		// methods.
		mBinding.setFragment(this);

		mBinding.tvProTitle.setText(String.format("talretor\n%s", getString(R.string.main_premium)));
		// Uses mPresenter, so setPresenter must have run before the view is created.
		mPresenter.registerProChildView(this);
		mBinding.tvProDetails.setOnClickListener(view1 -> mPresenter.goToPremiumDetail(false));

		// Must come after inflation because loadUserStatus writes into mBinding.
		loadUserStatus();

		mBinding.executePendingBindings();
		return mBinding.getRoot();
	}

	@Override
	public void setPresenter(PremiumContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public JournalOwnUserProfile loadUserStatus() {
		JournalOwnUserProfile journalOwnUserProfile = TalretorApplication.Companion.getOwnUserProfile();
		mBinding.setIsUserPremium(journalOwnUserProfile.isPremium());
		mBinding.tvProSubscribed.setText(String.format("%s %s", journalOwnUserProfile.getSubscriptionName(mActivity), getString(R.string.main_my_account)));
		return journalOwnUserProfile;
	}

	@Override
	public void fetchPremiumPrice(HashMap<String, SkuDetails> skuDetailsList) {
		JournalOwnUserProfile journalOwnUserProfile = loadUserStatus();
		// For premium users and for an empty price map, no tier is filled.
		if (journalOwnUserProfile.isPremium()) return;

		if (skuDetailsList.isEmpty()) return;

		String discountString = null;
		// Scans every product id of the user. When several carry a discount marker, the last one
		// in the list wins, so [x_d10, y_d50] gives -50%. No marker leaves discountString null.
		for (String sku : journalOwnUserProfile.getAndroidSubProducts()) {
			if (sku.contains("_d10")) {
				discountString = "-10%";
			} else if (sku.contains("_d25")) {
				discountString = "-25%";
			} else if (sku.contains("_d30")) {
				discountString = "-30%";
			} else if (sku.contains("_d50")) {
				discountString = "-50%";
			}
		}

		// TextUtils.isEmpty treats null as empty, so no marker means no discount.
		boolean isDiscountAvailable = !TextUtils.isEmpty(discountString);
		mBinding.setDiscount(discountString);

		// Fixed base products. They supply the fallbacks for the user's list and the reference
		// prices compared against to decide whether to show a struck-through old price.
		SkuDetails skuDetailsMonth = skuDetailsList.get("sub_month_a");
		SkuDetails skuDetailsSixMonth = skuDetailsList.get("sub_sixmonth_a");
		SkuDetails skuDetailsYear = skuDetailsList.get("sub_yearly_a");

		// The currency comes from the monthly base product and is used for every tier's per-week
		// figure, in the device's default locale, so the map must hold sub_month_a.
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
		numberFormat.setCurrency(Currency.getInstance(skuDetailsMonth.getPriceCurrencyCode()));

		for (int i = 0; i < journalOwnUserProfile.getAndroidSubProducts().size(); i++) {

			SkuDetails skuDetails;
			String sub = journalOwnUserProfile.getAndroidSubProducts().get(i);

			// Position picks the fallback when the user's product id has no details: the first
			// entry falls back to month, the second to six months, and every later one to year.
			// Which tier is then filled depends on the resolved product id, not the position, so a
			// yearly id in first place still fills the yearly tier.
			if (i == 0) {
				skuDetails = skuDetailsList.containsKey(sub) ? skuDetailsList.get(sub) : skuDetailsMonth;
			} else if (i == 1) {
				skuDetails = skuDetailsList.containsKey(sub) ? skuDetailsList.get(sub) : skuDetailsSixMonth;
			} else {
				skuDetails = skuDetailsList.containsKey(sub) ? skuDetailsList.get(sub) : skuDetailsYear;
			}

			// A missing fallback base product gives null here, and that entry is skipped.
			if (skuDetails != null) {
				String skuTmp = skuDetails.getSku();
				// Substring checks route discounted variants too, so an id containing sub_yearly
				// goes to the yearly tier. An id that matches none of the checks fills nothing.
				if (skuTmp.contains("sub_yearly")) {
					setYearlyUi(skuDetails, skuDetailsYear, numberFormat, isDiscountAvailable);
				} else if (skuTmp.contains("sub_sixmonth")) {
					set6MonthsUi(skuDetails, skuDetailsSixMonth, numberFormat);
				} else if (skuTmp.contains("sub_month")) {
					setMonthlyUi(skuDetails, skuDetailsMonth, numberFormat);
				}
			}
		}
	}

	/**
	 * Fills the monthly tier from the resolved product. The base monthly product is used only to
	 * decide whether to show a higher old price, and to show it.
	 */
	private void setMonthlyUi(SkuDetails skuDetails, SkuDetails monthlySkuDetails, NumberFormat numberFormat) {
		double monthlyValue = skuDetails.getPriceAmountMicros() / (double) ONE_MICRO;
		// The old price shows only when the base costs strictly more, e.g. base 9,990,000 vs
		// offered 4,990,000 micros. Equal prices show no old price.
		boolean isOldPriceVisible = monthlySkuDetails.getPriceAmountMicros() > skuDetails.getPriceAmountMicros();

		if (isOldPriceVisible) {
			mBinding.incProAMonth.tvSubOldPrice.setVisibility(View.VISIBLE);
			mBinding.incProAMonth.tvSubOldPrice.setText(monthlySkuDetails.getPrice());
			mBinding.incProAMonth.tvSubOldPrice.setPaintFlags(mBinding.incProAMonth.tvSubOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		mBinding.incProAMonth.tvSubPeriod.setText(getString(R.string.main_month));
		// Per-week figure: 4.99 / 4.2857 ≈ 1.16, formatted in the base currency.
		mBinding.incProAMonth.tvSubTitle.setText(String.format("%1$s / %2$s", numberFormat.format(monthlyValue / WEEK_PER_MONTH), getString(R.string.main_week)));

		priceMonth = skuDetails.getPrice();
		mBinding.incProAMonth.tvSubFinalPrice.setText(priceMonth);
		// The highlighted background and the discount badge appear together only when a reduced
		// price is shown.
		mBinding.incProAMonth.vSubBg.setBackground(ContextCompat.getDrawable(mActivity, isOldPriceVisible ? R.drawable.rounded_bg : R.drawable.rounded_bg_alpha));
		mBinding.incProAMonth.vSubDiscount.setVisibility(isOldPriceVisible ? View.VISIBLE : View.GONE);
		// The click handler captures the resolved product, so the purchase starts for exactly the
		// product shown.
		mBinding.vProAMonth.setOnClickListener(view -> mPresenter.subscribePremium(skuDetails));
		mBinding.vProAMonth.setVisibility(View.VISIBLE);
	}

	/**
	 * Same steps as the monthly tier, for the six-month tier and its base product.
	 */
	private void set6MonthsUi(SkuDetails skuDetails, SkuDetails sixMonthSkuDetails, NumberFormat numberFormat) {
		double sixMonthValue = skuDetails.getPriceAmountMicros() / (double) ONE_MICRO;
		boolean isOldPriceVisible = sixMonthSkuDetails.getPriceAmountMicros() > skuDetails.getPriceAmountMicros();

		if (isOldPriceVisible) {
			mBinding.incProSixMonths.tvSubOldPrice.setVisibility(View.VISIBLE);
			mBinding.incProSixMonths.tvSubOldPrice.setText(sixMonthSkuDetails.getPrice());
			mBinding.incProSixMonths.tvSubOldPrice.setPaintFlags(mBinding.incProSixMonths.tvSubOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		mBinding.incProSixMonths.tvSubPeriod.setText(getString(R.string.main_n_months, 6));
		// For example, 26.07 / 26.0714 ≈ 1.00 per week.
		mBinding.incProSixMonths.tvSubTitle.setText(String.format("%1$s / %2$s", numberFormat.format(sixMonthValue / WEEK_PER_SXI_MONTHS), getString(R.string.main_week)));

		priceSixMonth = skuDetails.getPrice();
		mBinding.incProSixMonths.tvSubFinalPrice.setText(priceSixMonth);
		mBinding.incProSixMonths.vSubBg.setBackground(ContextCompat.getDrawable(mActivity, isOldPriceVisible ? R.drawable.rounded_bg : R.drawable.rounded_bg_alpha));
		mBinding.incProSixMonths.vSubDiscount.setVisibility(isOldPriceVisible ? View.VISIBLE : View.GONE);
		mBinding.vProSixMonths.setOnClickListener(view -> mPresenter.subscribePremium(skuDetails));
		mBinding.vProSixMonths.setVisibility(View.VISIBLE);
	}

	/**
	 * Same steps as the monthly tier, for the yearly tier, except that its background also depends
	 * on whether any discount marker was found.
	 */
	private void setYearlyUi(SkuDetails skuDetails, SkuDetails yearlySkuDetails, NumberFormat numberFormat, boolean isDiscountAvailable) {
		double yearlyValue = skuDetails.getPriceAmountMicros() / (double) ONE_MICRO;
		boolean isOldPriceVisible = yearlySkuDetails.getPriceAmountMicros() > skuDetails.getPriceAmountMicros();

		if (isOldPriceVisible) {
			mBinding.incProYear.tvSubOldPrice.setVisibility(View.VISIBLE);
			mBinding.incProYear.tvSubOldPrice.setText(yearlySkuDetails.getPrice());
			mBinding.incProYear.tvSubOldPrice.setPaintFlags(mBinding.incProYear.tvSubOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		mBinding.incProYear.tvSubPeriod.setText(getString(R.string.main_year));
		// For example, a yearly price of 52.14 gives 52.14 / 52.1429 ≈ 1.00 per week.
		mBinding.incProYear.tvSubTitle.setText(String.format("%1$s / %2$s", numberFormat.format(yearlyValue / WEEK_PER_YEAR), getString(R.string.main_week)));

		priceYear = skuDetails.getPrice();
		mBinding.incProYear.tvSubFinalPrice.setText(priceYear);
		// The full background is used when a reduced price is shown or when the user has no
		// discount marker at all. Only a discount marker with no cheaper yearly product gets the
		// faded background.
		mBinding.incProYear.vSubBg.setBackground(ContextCompat.getDrawable(mActivity, isOldPriceVisible || !isDiscountAvailable ? R.drawable.rounded_bg : R.drawable.rounded_bg_alpha));
		mBinding.incProYear.vSubDiscount.setVisibility(isOldPriceVisible ? View.VISIBLE : View.GONE);
		mBinding.vProYear.setOnClickListener(view -> mPresenter.subscribePremium(skuDetails));
		mBinding.vProYear.setVisibility(View.VISIBLE);
	}

	public void moveToBasicScreen() {
		mPresenter.moveToBasePage();
	}

	public void subscribed() {
		mPresenter.openGooglePlaySubscriptions();
	}

	/**
	 * Needs the host activity to be a TalretorBaseActivity, otherwise the cast throws
	 * ClassCastException.
	 */
	public void termsService() {
		((TalretorBaseActivity) mActivity).intentHelper.openTermsOfService(mActivity);
	}

	public void privacyPolicy() {
		((TalretorBaseActivity) mActivity).intentHelper.openPrivacyPolicy(mActivity);
	}

	public void restore() {
		mPresenter.restorePurchase();
	}

	/**
	 * Passes the last shown price strings, and any tier not yet filled passes null.
	 */
	public void billing() {
		mPresenter.goToBillingDetail(priceMonth, priceSixMonth, priceYear);
	}

}
