/*
 * Shows the basic-tier page of the premium pager. It inflates a data-bound layout, passes the
 * binding the presenter held at that moment along with the user's premium flag, and writes a
 * two-line title. The presenter is copied into the binding during onCreateView, so setPresenter
 * has to run before the view is created.
 */
package com.evrolor.talretor.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.FragmentPremiumBasicBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;

public class PremiumBasicFragment extends TalretorBaseFragment implements PremiumContract.BasicChildView {

	private PremiumContract.Presenter mPresenter;
	private FragmentPremiumBasicBinding mBinding;

	public static PremiumBasicFragment newInstance(){
		PremiumBasicFragment fragment = new PremiumBasicFragment();

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = FragmentPremiumBasicBinding.inflate(inflater, container, false);

		mBinding.setPresenter(mPresenter);

		// With no profile loaded, the isPro variable keeps the binding's default value.
		if(TalretorApplication.Companion.getOwnUserProfile() != null){
			mBinding.setIsPro(TalretorApplication.Companion.getOwnUserProfile().isPremium());
		}

		String formattedTitle = String.format("talretor\n%s", getString(R.string.main_basic));
		mBinding.tvPremiumBasicTitle.setText(formattedTitle);

		return mBinding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setPresenter(PremiumContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public String getIdentifier() {
		return null;
	}
}
