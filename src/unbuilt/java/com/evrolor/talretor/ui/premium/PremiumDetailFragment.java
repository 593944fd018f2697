/*
 * Shows a feature list for either the basic or the pro tier, picked by a boolean argument,
 * followed by a comparison summary of all features. Three parallel resource arrays per tier supply
 * each row's icon glyph, title and description. The tier also fixes the toolbar colour and the
 * icon colour. Rows are inflated one per index and appended to two linear layouts, and the
 * fragment passes window insets on to the children of its container.
 */
package com.evrolor.talretor.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.FragmentPremiumDetailBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;

public class PremiumDetailFragment extends TalretorBaseFragment {

	private static final String IS_PREMIUM_BASIC_DETAIL = "is_premium_basic_detail";

	private FragmentPremiumDetailBinding binding;
	/**
	 * Icon glyphs are string resources shown as text in the row's icon TextView; this array,
	 * titlesBasic and descsBasic hold seven entries each and are read at the same index, so all
	 * three must stay the same length.
	 */
	private final int[] iconsBasic = {
			R.string.icon_add_bulk,
			R.string.icon_heart_streamline,
			R.string.icon_share_android,
			R.string.icon_rounded_search,
			R.string.icon_lock_streamline,
			R.string.icon_star_streamline,
			R.string.icon_marker_streamline
	};

	private final int[] titlesBasic = {
			R.string.accounts_basic_title_1,
			R.string.accounts_basic_title_2,
			R.string.accounts_basic_title_3,
			R.string.accounts_basic_title_4,
			R.string.accounts_basic_title_6,
			R.string.accounts_basic_title_7,
			R.string.accounts_basic_title_8
	};

	private final int[] descsBasic = {
			R.string.accounts_basic_detail_1,
			R.string.accounts_basic_detail_2,
			R.string.accounts_basic_detail_3,
			R.string.accounts_basic_detail_4,
			R.string.accounts_basic_detail_6,
			R.string.accounts_basic_detail_7,
			R.string.accounts_basic_detail_8
	};

	/**
	 * The pro arrays hold nine entries each and follow the same equal-length rule as the basic
	 * ones.
	 */
	private final int[] iconsPro = {
			R.string.icon_nowifi,
			R.string.icon_star_streamline,
			R.string.icon_share_android,
			R.string.icon_lock_streamline,
			R.string.icon_plane,
			R.string.icon_book_streamline,
			R.string.icon_dropbox,
			R.string.icon_cloudy_streamline,
			R.string.icon_mail_streamline
	};

	private final int[] titlesPro = {
			R.string.accounts_premium_title_offline,
			R.string.accounts_premium_title_quality,
			R.string.accounts_premium_title_devices,
			R.string.accounts_premium_title_ads,
			R.string.accounts_premium_title_customize,
			R.string.accounts_premium_title_bookdiscount,
			R.string.accounts_premium_title_export,
			R.string.accounts_premium_title_storage,
			R.string.accounts_premium_title_support
	};

	private final int[] descsPro = {
			R.string.accounts_premium_detail_offline,
			R.string.accounts_premium_detail_quality,
			R.string.accounts_premium_detail_devices,
			R.string.accounts_premium_detail_ads,
			R.string.accounts_premium_detail_customize,
			R.string.accounts_premium_detail_bookdiscount,
			R.string.accounts_premium_detail_export,
			R.string.accounts_premium_detail_storage,
			R.string.accounts_premium_detail_support
	};

	/**
	 * Fourteen comparison rows; their order matters because only the first NUMBER_BASIC_FEATURES
	 * of them are marked as part of basic.
	 */
	private final int[] features = {
			R.string.accounts_comparison_1,
			R.string.accounts_comparison_2,
			R.string.accounts_comparison_3,
			R.string.accounts_comparison_4,
			R.string.accounts_comparison_5,
			R.string.accounts_comparison_6,
			R.string.accounts_comparison_7,
			R.string.accounts_comparison_8,
			R.string.accounts_premium_title_bookdiscount,
			R.string.accounts_comparison_9,
			R.string.accounts_comparison_10,
			R.string.accounts_comparison_11,
			R.string.accounts_comparison_12,
			R.string.accounts_comparison_13
	};

	/**
	 * Count of leading entries in features that get the basic marker dot.
	 */
	private static final int NUMBER_BASIC_FEATURES = 8;

	public static PremiumDetailFragment newInstance(boolean isBasicDetail) {

		PremiumDetailFragment fragment = new PremiumDetailFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_PREMIUM_BASIC_DETAIL, isBasicDetail);
		fragment.setArguments(args);

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentPremiumDetailBinding.inflate(inflater, container, false);

		// The flag comes from the arguments written by newInstance, so the fragment is meant to be
		// created through that method.
		boolean isBasicDetail = getArguments().getBoolean(IS_PREMIUM_BASIC_DETAIL);

		int[] icons = isBasicDetail ? iconsBasic : iconsPro;
		int[] titles = isBasicDetail ? titlesBasic : titlesPro;
		int[] descs = isBasicDetail ? descsBasic : descsPro;
		// This is a colour resource id; it is resolved to an actual colour with ContextCompat
		// wherever it is used.
		int color = isBasicDetail ? R.color.blue_basic : R.color.primary;

		binding.toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, color));
		binding.toolbar.setTitle(getString(isBasicDetail ? R.string.main_basic : R.string.main_premium));
		mActivity.setSupportActionBar(binding.toolbar);
		mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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

			return consumed ? applied.consumeSystemWindowInsets() : applied;
		});

		// The loop length is taken from titles, while icons and descs are indexed with the same i;
		// e.g. the pro tier builds nine rows from index 0 to 8.
		for(int i = 0; i < titles.length; i++){
			// Each row is inflated detached and only attached by the addView call at the end of
			// the iteration.
			View view = mActivity.getLayoutInflater().inflate(R.layout.item_premium_detail, null);
			((TextView)view.findViewById(R.id.tv_premium_detail_icon)).setText(getString(icons[i]));
			((TextView)view.findViewById(R.id.tv_premium_detail_icon)).setTextColor(ContextCompat.getColor(mActivity, color));
			((TextView)view.findViewById(R.id.tv_premium_detail_title)).setText(getString(titles[i]));
			((TextView)view.findViewById(R.id.tv_premium_detail_desc)).setText(getString(descs[i]));
			binding.llPremiumDetails.addView(view);
		}

		for(int i = 0; i < features.length; i++){
			View view = mActivity.getLayoutInflater().inflate(R.layout.item_premium_summary, null);
			((TextView)view.findViewById(R.id.tv_premium_feature_name)).setText(getString(features[i]));
			// The dot shows for rows 1 to 8: at i = 7 the test is 8 > 8, which is false, so the
			// dot is VISIBLE; at i = 8 the test is 9 > 8, so it is INVISIBLE, which hides the dot
			// but keeps its space so the names stay aligned.
			view.findViewById(R.id.v_premium_basic_summary_dot).setVisibility(i + 1 > NUMBER_BASIC_FEATURES ? View.INVISIBLE : View.VISIBLE);
			binding.llPremiumSummary.addView(view);
		}

		return binding.getRoot();
	}

	/**
	 * Gets identifier.
	 *
	 * @return the identifier
	 */
	@Override
	public String getIdentifier() {
		// Unlike the other premium fragments here, which return null, this one reports a fixed
		// identifier.
		return "SubscriptionDetails";
	}
}
