/*
 * Hosts the premium screen's ViewPager, whose pages come from a PremiumInfoAdapter built with the
 * presenter, and acts as the parent view the presenter drives. Page 0 is the pro page and page 1
 * the basic page; moveToProPage and moveToBasePage just select them. On each resume it asks the
 * host, which must be a PremiumActivity, to load subscription prices. It then returns to the pro
 * page and installs inset dispatching on its root layout.
 */
package com.evrolor.talretor.ui.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.talretor.adapter.PremiumInfoAdapter;
import com.evrolor.talretor.databinding.FragmentPremiumBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;

public class PremiumFragment extends TalretorBaseFragment implements PremiumContract.ParentView
{
    private FragmentPremiumBinding mBinding;
    private PremiumContract.Presenter mPresenter;
    private PremiumInfoAdapter mAdapter;

    /**
     * New instance premium fragment.
     *
     * @return the premium fragment
     */
    public static PremiumFragment newInstance()
    {
        return new PremiumFragment();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        mBinding = FragmentPremiumBinding.inflate( inflater, container, false );
        // Gives the layout's binding expressions a reference to this fragment.
        mBinding.setFragment( this );

        mBinding.toolbar.setTitle("");

        mActivity.setSupportActionBar(mBinding.toolbar);

        // The adapter survives view recreation, so its tabs are initialised once, with whatever
        // presenter is set at the first onCreateView; setPresenter must come first.
        if(mAdapter == null) {
            mAdapter = new PremiumInfoAdapter(getChildFragmentManager());
            mAdapter.initTabs(mPresenter);
        }

        // Keeps up to two pages on each side of the current one alive, so both info pages stay
        // created while swiping.
        mBinding.vpPremiumInfo.setOffscreenPageLimit(2);
        mBinding.vpPremiumInfo.setAdapter(mAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((PremiumActivity)mActivity).loadSubscriptionPrices();

        mBinding.vpPremiumInfo.setCurrentItem(0);
        mBinding.vpPremiumInfo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only swipes that land on the pro page are tracked.
                if(position == 0){
                    trackingHelper().trackEvent("button", "subscriptions_swipe_premium");
                }
            }
        });

        // Insets are requested again, and each direct child of the root layout receives them;
        // system-window insets are consumed once any child consumes them.
        ViewCompat.requestApplyInsets(mBinding.rlParentView);

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.rlParentView, (v, insets) -> {
            WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);

            // Return if the insets are consumed for some reason
            if (applied.isConsumed()) return applied;

            // Manually dispatch to all direct children in case they are interested in the insets,
            // updating the WindowInsets to track consumption
            final int childCount = mBinding.rlParentView.getChildCount();
            boolean consumed = false;
            for (int i = 0; i < childCount; i++) {
                WindowInsetsCompat childResult = ViewCompat.dispatchApplyWindowInsets(mBinding.rlParentView.getChildAt(i), applied);
                if (childResult.isConsumed()) consumed = true;
            }

            return consumed ? applied.consumeSystemWindowInsets() : applied;
        });
    }

    /**
     * Sets presenter.
     *
     * @param presenter the presenter
     */
    @Override
    public void setPresenter(PremiumContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void moveToProPage() {
        mBinding.vpPremiumInfo.setCurrentItem(0);
    }

    @Override
    public void moveToBasePage() {
        mBinding.vpPremiumInfo.setCurrentItem(1);
    }

    /**
     * Sets loading.
     *
     * @param isLoading the is loading
     */
    @Override
    public void setLoading(boolean isLoading)
    {
        mBinding.setIsLoading(isLoading);
    }

    /**
     * On close.
     */
    public void onClose()
    {
        mActivity.finish();
    }

    @Nullable
    @Override
    public String getIdentifier()
    {
        return null;
    }
}
