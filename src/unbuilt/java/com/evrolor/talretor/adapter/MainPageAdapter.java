/*
 * Builds and serves the five pages of the main screen's pager: trip list, print, explore,
 * notifications and profile. initTabs creates each content fragment, attaches a presenter to it,
 * wraps it in a MainFragment and appends the wrapper to tabs, whose order is the page order that
 * the PAGE_ constants index. setFocusedLocalTripId must be called before initTabs to reach the
 * trip list. initTabs must run before the pager reads getCount or getItem, and until then the
 * adapter reports zero pages.
 */
package com.evrolor.talretor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl;
import com.evrolor.talretor.ui.explore.ExploreFragment;
import com.evrolor.talretor.ui.explore.ExplorePresenter;
import com.evrolor.talretor.ui.main.MainActivity;
import com.evrolor.talretor.ui.main.MainFragment;
import com.evrolor.talretor.ui.notifications.NotificationsFragment;
import com.evrolor.talretor.ui.notifications.NotificationsPresenter;
import com.evrolor.talretor.ui.print.PrintFragment;
import com.evrolor.talretor.ui.print.PrintPresenter;
import com.evrolor.talretor.ui.triplist.TripListFragment;
import com.evrolor.talretor.ui.triplist.TripListPresenter;
import com.evrolor.talretor.ui.userprofile.UserProfileFragment;
import com.evrolor.talretor.ui.userprofile.UserProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {
    private final MainActivity activity;
    public static final int PAGE_TRIP_LIST = 0;
    public static final int PAGE_PRINT = 1;
    public static final int PAGE_EXPLORE = 2;
    public static final int PAGE_NOTIFICATION = 3;
    public static final int PAGE_PROFILE = 4;

    /**
     * Defaults to 0 and is read only once, when initTabs creates the trip list fragment.
     */
    private int focusedLocalTripId;

    private final List<Fragment> tabs = new ArrayList<>();

    /**
     * The unwrapped content fragments are kept so that refreshTab can reach them directly instead
     * of going through their MainFragment wrappers.
     */
    private TripListFragment tripListFragment;
    private PrintFragment printFragment;
    private ExploreFragment exploreFragment;
    private NotificationsFragment notificationsFragment;
    private UserProfileFragment userProfileFragment;


    public MainPageAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public void setFocusedLocalTripId(int focusedLocalTripId) {
        this.focusedLocalTripId = focusedLocalTripId;
    }

    public void initTabs() {
        tripListFragment = TripListFragment.Companion.newInstance(focusedLocalTripId);
        printFragment = PrintFragment.Companion.newInstance();
        exploreFragment = ExploreFragment.Companion.newInstance();
        notificationsFragment = NotificationsFragment.Companion.newInstance();
        userProfileFragment = UserProfileFragment.Companion.newInstance(true, null);

        JournalOwnUserProfile ownUserProfile = TalretorApplication.Companion.getOwnUserProfile();

        // Without an own profile the activity is closed and nothing is added to tabs, so the
        // adapter keeps reporting zero pages.
        if (ownUserProfile == null) {
            activity.finish();
            return;
        }

        // Each presenter is given the activity and its fragment; no reference to the presenter
        // objects is kept here.
        new TripListPresenter(activity, tripListFragment, true, new JournalUserProfileImpl(ownUserProfile));
        new PrintPresenter(activity, printFragment);
        new ExplorePresenter(activity, exploreFragment);
        new NotificationsPresenter(activity, notificationsFragment);
        new UserProfilePresenter(activity, userProfileFragment);

        tabs.add(MainFragment.newInstance(tripListFragment));
        tabs.add(MainFragment.newInstance(printFragment));
        tabs.add(MainFragment.newInstance(exploreFragment));
        tabs.add(MainFragment.newInstance(notificationsFragment));
        tabs.add(MainFragment.newInstance(userProfileFragment));
    }

    public void refreshTab(int pageIndex) {
        switch (pageIndex) {
            // Only the profile page is refreshed, by calling onResume directly, and only while its
            // fragment is attached to an activity; any other index does nothing.
            // userProfileFragment is assigned by initTabs, so that must have run first.
            case PAGE_PROFILE:
                if (userProfileFragment.getActivity() != null)
                    userProfileFragment.onResume();
                break;
            default:
                break;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    /**
     * Only the wrapper list is emptied and the fragment fields keep their last instances. A later
     * initTabs appends five new pages to the now empty list.
     */
    public void clearTabs() {
        if (tabs != null) {
            tabs.clear();
        }
    }
}
