/*
 * Builds the five pages of the main screen's pager and maps each MainTab value to its fixed
 * position. initPages creates the fragments and presenters from services the activity exposes,
 * wraps each fragment in a NestedFragmentHost and appends it to the page list. getCount, getItem
 * and getFragment all read that list, so initPages must run before any lookup. clearPages empties
 * the list so initPages can rebuild it, for example after setTripListIndex.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.notifications.NotificationsFragment
import app.notifications.OnboardingNotificationsPresenter
import app.shop.ShopFragment
import app.base.BaseFragment
import app.userprofile.inject.UserProfilePresenter
import velsavan.VelsaVanFragment
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.ui.addentry.AddEntryFragment
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.main.NestedFragmentHost
import com.evrolor.talretor.ui.triplist.TripListFragment
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import friends.FriendsFragment

/**
 * The FragmentManager is required despite its nullable type: passing null throws a
 * NullPointerException before the adapter exists.
 */
class MainPagerAdapter(
    private val activity: MainActivity,
    manager: FragmentManager?,
) : FragmentStatePagerAdapter(manager!!) {

    enum class MainTab {
        TRIP_LIST,
        FRIENDS,
        ADD_MOMENT,
        NOTIFICATION,
        PROFILE,
    }

    /**
     * Filled by initPages in the order TRIP_LIST, FRIENDS, ADD_MOMENT, NOTIFICATION, PROFILE; that
     * order must stay in step with getIndex, or tab lookups return the wrong fragment.
     */
    private val pages: MutableList<Fragment> = ArrayList()
    /**
     * Read only when initPages creates the trip list fragment, so a later change needs a rebuild.
     */
    private var tripListIndex: Int = 0

    /**
     * Set by initPages and read by onTabSelected, which throws if it is still null.
     */
    private var userProfileFragment: UserProfileFragment? = null

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    fun clearPages() {
        pages.clear()
    }

    fun getFragment(page: MainTab): Fragment {
        return pages[getIndex(page)]
    }

    fun getTabAt(i: Int): MainTab {
        // For example, 3 gives NOTIFICATION; a value outside 0 to 4 throws NoSuchElementException.
        return MainTab.entries.first { getIndex(it) == i }
    }

    fun getTabPosition(page: MainTab): Int {
        return getIndex(page)
    }

    // Pager position of each tab
    fun getIndex(page: MainTab): Int {
        return when (page) {
            MainTab.TRIP_LIST -> 0
            MainTab.FRIENDS -> 1
            MainTab.ADD_MOMENT -> 2
            MainTab.NOTIFICATION -> 3
            MainTab.PROFILE -> 4
        }
    }

    fun initPages() {
        val ownUserProfile = activity.profileRepo.ownUserProfile

        val tripListFragment = TripListFragment.newInstanceForMyProfile(tripListIndex)
        val shopFragment = ShopFragment()

        val momentOrCaptureTask: BaseFragment = if (activity.profileRepo.isVelsaVanEnabled) {
            VelsaVanFragment()
        } else {
            AddEntryFragment()
        }

        val notificationsFragment = NotificationsFragment.newInstance()

        // ownUserProfile may be null, in which case null is passed instead of a wrapped profile.
        userProfileFragment = UserProfileFragment.newInstance(
            true,
            ownUserProfile?.let { PublicProfileImpl(it) },
        )

        OnboardingNotificationsPresenter(
            activity,
            notificationsFragment,
            activity.intentHelper,
            activity.profileRepo,
            activity.spManager,
            activity.iTalretorAPI,
            activity.tripRepository,
        )

        UserProfilePresenter(
            activity,
            userProfileFragment!!,
            activity.intentHelper,
            activity.anonymousController,
            activity.iTalretorAPI,
            activity.profileRepo,
            activity.tripHelper,
        )

        pages.add(NestedFragmentHost.newInstance(tripListFragment))
        pages.add(NestedFragmentHost.newInstance(FriendsFragment()))
        pages.add(NestedFragmentHost.newInstance(momentOrCaptureTask))
        pages.add(NestedFragmentHost.newInstance(notificationsFragment))
        pages.add(NestedFragmentHost.newInstance(userProfileFragment))
    }

    fun onTabSelected(tab: MainTab) {
        when (tab) {
            MainTab.TRIP_LIST, MainTab.FRIENDS, MainTab.ADD_MOMENT, MainTab.NOTIFICATION -> {}
            MainTab.PROFILE -> {
                val profileFragment = userProfileFragment!!
                // Only refreshes the profile when the fragment is attached; a detached fragment is
                // left alone.
                if (profileFragment.activity != null) {
                    profileFragment.onResume()
                    profileFragment.showOwnProfile()
                }
            }
        }
    }

    fun setTripListIndex(index: Int) {
        tripListIndex = index
    }
}
