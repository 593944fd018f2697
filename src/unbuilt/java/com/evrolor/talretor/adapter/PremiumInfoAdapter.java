/*
 * Supplies a two-page pager with the pro fragment at position 0 and the basic fragment at position
 * 1, both given the same presenter.
 */
package com.evrolor.talretor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.ui.premium.PremiumBasicFragment;
import com.evrolor.talretor.ui.premium.PremiumContract;
import com.evrolor.talretor.ui.premium.PremiumProFragment;

import java.util.ArrayList;
import java.util.List;

public class PremiumInfoAdapter extends FragmentStatePagerAdapter {
    private List<TalretorBaseFragment> tabs;

    public PremiumInfoAdapter(FragmentManager fm) {
        super(fm);
    }

    public void initTabs(PremiumContract.Presenter presenter) {
        // tabs stays null until this runs, so it must be called before the pager asks for getCount
        // or getItem. Each call builds a new pair of fragments.
        tabs = new ArrayList<>();

        PremiumProFragment proFragment = PremiumProFragment.newInstance();
        proFragment.setPresenter(presenter);
        PremiumBasicFragment basicFragment = PremiumBasicFragment.newInstance();
        basicFragment.setPresenter(presenter);

        tabs.add(proFragment);
        tabs.add(basicFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
