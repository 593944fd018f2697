/*
 * Shows a billing-details screen that lists the three subscription prices passed in by
 * newInstance. Its toolbar is installed as the host activity's action bar with an up arrow. It
 * also takes over window-inset handling on the container it is placed in, passing insets on to
 * each of that container's direct children.
 */
package com.evrolor.talretor.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.FragmentPremiumBillingBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;

public class PremiumBillingFragment extends TalretorBaseFragment {

	private FragmentPremiumBillingBinding mBinding;

	/**
	 * The prices are stored as display text under the keys month, six_months and year, and
	 * onCreateView reads them back; a null price is concatenated as the word null.
	 */
	public static PremiumBillingFragment newInstance(String month, String sixMonth, String year) {

		PremiumBillingFragment fragment = new PremiumBillingFragment();
		Bundle args = new Bundle();
		args.putString("month", month);
		args.putString("six_months", sixMonth);
		args.putString("year", year);
		fragment.setArguments(args);

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = FragmentPremiumBillingBinding.inflate(inflater, container, false);

		mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.primary));
		mBinding.toolbar.setTitle(getString(R.string.subscription_billing_title));
		mActivity.setSupportActionBar(mBinding.toolbar);
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Builds three lines, e.g. month "4.99", six months "24.99" and year "39.99" give "<month
		// label> - 4.99", "<6-month label> - 24.99" and "<year label> - 39.99", separated by
		// newlines.
		String prices = getString(R.string.main_month) + " - " + getArguments().getString("month") + "\n"
				+ getString(R.string.main_n_months, 6) + " - " + getArguments().getString("six_months")
				+ "\n" + getString(R.string.main_year) + " - " + getArguments().getString("year");

		mBinding.tvPremiumPrices.setText(prices);

		ViewCompat.requestApplyInsets(container);

		ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
			WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);

			// Return if the insets are consumed for some reason
			if (applied.isConsumed()) return applied;

			// Manually dispatch to all direct children in case they are interested in the insets,
			// updating the WindowInsets to track consumption
			final int childCount = container.getChildCount();
			boolean consumed = false;
			for (int i = 0; i < childCount; i++) {
				WindowInsetsCompat childResult = ViewCompat.dispatchApplyWindowInsets(container.getChildAt(i), applied);
				if (childResult.isConsumed()) consumed = true;
			}

			// If any child consumed the insets, the system-window part is consumed for the
			// container as well; otherwise the insets pass on unchanged.
			return consumed ? applied.consumeSystemWindowInsets() : applied;
		});

		return mBinding.getRoot();
	}

	@Override
	public String getIdentifier() {
		return null;
	}
}
