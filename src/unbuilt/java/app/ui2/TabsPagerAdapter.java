/*
 * Serves two fragments that share one PremiumPresenter: SubscriptionFragment first, then
 * BasicFragment. setupFragments must run before d() or p() is called, since both read fragments,
 * which stays null until then.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n0_2;

import java.util.ArrayList;
import java.util.List;

import premium.BasicFragment;
import premium.PremiumPresenter;
import premium.SubscriptionFragment;

public class TabsPagerAdapter extends n0_2 {
    public List fragments;

    public TabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int d() {
        // Returns the fragment count, which is 2 after setupFragments.
        return fragments.size();
    }

    @Override
    public Fragment p(int position) {
        return (Fragment) fragments.get(position);
    }

    /**
     * Each call replaces the list with two new fragment instances, both given the same presenter.
     */
    public void setupFragments(PremiumPresenter presenter) {
        this.fragments = new ArrayList();
        SubscriptionFragment sub = SubscriptionFragment.newInstance();
        sub.setPresenter(presenter);
        BasicFragment basic = BasicFragment.newInstance();
        basic.setPresenter(presenter);
        this.fragments.add(sub);
        this.fragments.add(basic);
    }
}
