/*
 * Shows one of four user lists (followers, followings, trip people or likes), chosen by
 * `presenter.adapter`, in a RecyclerView under a tinted toolbar. The companion factories build the
 * argument bundle, and `onCreateView` reads it and passes the values to the presenter. Each
 * `show*` override then installs an adapter and sets the title, FAB and offline or empty views.
 * Row listeners send taps back to the presenter, some only after a confirm dialog or the premium
 * launcher. `updateFooter` patches the list after a follow change. `attachPresenter` must run
 * before any lifecycle or listener code, because all of them use `presenter`.
 */
package com.evrolor.talretor.ui.userlist

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.journal.CollaboratePremiumHelper
import app.journal.CollaboratePremiumHelper.CollaborateEntryPoint as EntryPoint
import app.journal.CollaboratePremiumHelper.PremiumLauncher
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.UserItem
import app.ui2.FollowListAdapter
import app.ui2.FollowListAdapter.UserItemListener
import app.ui2.LikeAdapter
import app.ui2.LikeAdapter.LikeListener
import app.ui2.TripPeopleAdapter
import app.ui2.UserItemAdapter as UserAdapter
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.trip.Like
import com.evrolor.talretor.network.entities.user.People
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import app.databinding.FragmentUserListBinding
import app.adapter.delegates.CollaborateDelegate.CollaborateListener
import app.adapter.delegates.PeopleRowListener.PeopleItemListener
import app.share2.PluralFormatter
import app.image.glide.ImageUtil
import insets.applyWindowInsets
import javax.inject.Inject
import app.profile2.UserProfileRepository
import resources.R
import usersearch.SearchMode
import app.userlist.HiltUserListFragment
import app.userlist.UserListFragmentView
import app.userlist.UserListType
import app.userlist.UserListView
import app.ui.DeviceUtils
import app.ui.DimensionUtils

/**
 * Implements `UserListFragmentView`, so presenter results come back here through the `show*` and
 * `updateFooter` overrides.
 */
class UserListFragment : HiltUserListFragment(), UserListFragmentView {

    @Inject
    internal lateinit var userProfileRepo: UserProfileRepository

    @Inject
    internal lateinit var imageUtil: ImageUtil

    @Inject
    internal lateinit var collaborateHelper: CollaboratePremiumHelper

    /**
     * Assigned only in `attachPresenter`; any earlier read throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var presenter: UserListView
    /**
     * Created in `onCreateView`, so the collaborator listeners that use it must not fire before
     * the view exists.
     */
    private lateinit var collaborateObserver: PremiumLauncher

    private lateinit var binding: FragmentUserListBinding

    /**
     * Shared by both `FollowListAdapter` instances, the one in `showUsers` and the one in
     * `showUsersPage`.
     */
    private val userItemListener = object : UserItemListener {
        override fun onUserClicked(userItem: UserItem) {
            presenter.showPublicProfile(PublicProfileImpl(userItem))
        }

        // Unfollowing waits for the user to confirm and then passes 3 with the row's `removable`
        // flag. Following is sent at once with 0 and `false`.
        override fun onUnfollowUser(position: Int, userItem: UserItem, removable: Boolean) {
            showConfirmDialog(getString(R.string.main_are_you_sure)) {
                presenter.updateFollowState(
                    position,
                    userItem.userId,
                    3,
                    removable
                )
            }
        }

        override fun onFollowUser(position: Int, userItem: UserItem) {
            presenter.updateFollowState(position, userItem.userId, 0, false)
        }
    }

    private val peopleRowListener = object : PeopleItemListener {
        // The analytics event is tracked before the connectivity check, so it is recorded even
        // when the action is then refused offline.
        override fun onUserAction(position: Int, user: People, action: Int) {
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_TRIP_INVITE_RIGHTS)
            if (!DeviceUtils.isOnline(mActivity)) {
                Toast.makeText(mActivity, getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
                return
            }
            // Action 2 needs confirmation with the user's first name in the title. Action 0 goes
            // through the premium launcher and updates only in its callback, where `action` is
            // still 0. Any other action is forwarded at once.
            when (action) {
                2 -> {
                    showConfirmDialog(getString(R.string.follower_remove_message, user.firstName)) {
                        presenter.updateCounters(
                            position,
                            user.userId,
                            2,
                            true
                        )
                    }
                }
                0 -> {
                    collaborateObserver.launchPremiumFor(EntryPoint.POPUP_ADD_COLLABORATOR) {
                        presenter.updateCounters(position, user.userId, action, false)
                    }
                }
                else -> presenter.updateCounters(position, user.userId, action, false)
            }
        }


        override fun onUserRemoved(userItem: UserItem) {
            presenter.showPublicProfile(PublicProfileImpl(userItem))
        }
    }

    private val addCollaboratorListener = object : CollaborateListener {
        // Accepting starts the premium flow for the people-screen entry point with no completion
        // callback; declining does nothing.
        override fun onAccept() {
            collaborateObserver.launchPremiumFor(EntryPoint.PEOPLE_SCREEN_OPEN)
        }

        override fun onDecline() {}
    }

    private val likeListener = object : LikeListener {
        // A like opens the profile only while online; offline it only shows a toast.
        override fun onLikeClick(like: Like) {
            if (DeviceUtils.isOnline(mActivity)) {
                presenter.showPublicProfile(PublicProfileImpl(like))
            } else {
                Toast.makeText(mActivity, getString(R.string.main_offline), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Trip people get the invite search mode plus an analytics event; every other list type uses
     * the default mode. This listener is attached only in `onResume`, and only for the following
     * and trip-people lists.
     */
    private val addClickListener = View.OnClickListener {
        val type = if (presenter.adapter === UserListType.TRIP_PEOPLE) {
            trackingHelper.trackEventWithLabel(
                CommonConst.ANALYTICS_ACTION_BUTTON,
                Const.ANALYTICS_LABEL_TRIP_PEOPLE_ADD
            )
            SearchMode.INVITE_TRIP
        } else {
            SearchMode.DEFAULT
        }
        presenter.showFollowAction(type)
    }

    /**
     * The `when` has no `else` branch, so it must cover every `UserListType` value for this
     * expression to compile.
     */
    override val screenName: String
        get() = when (presenter.adapter) {
            UserListType.USER_FOLLOWER -> Const.ANALYTICS_VALUE_SCREEN_PROFILE_FOLLOWERS
            UserListType.USER_FOLLOWING -> Const.ANALYTICS_VALUE_SCREEN_PROFILE_FOLLOWING
            UserListType.TRIP_PEOPLE -> Const.ANALYTICS_VALUE_SCREEN_TRIP_PEOPLE
            UserListType.LIKEUSER -> "Reactions"
        }

    /**
     * Throws `ClassCastException` if the object is not a `UserListView`.
     */
    override fun attachPresenter(presenter: Any) {
        this.presenter = presenter as UserListView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserListBinding.inflate(inflater, container, false)
        container?.applyWindowInsets()
        // A missing `EXTRA_IS_PARENT_VIEW` reads as `false` here.
        binding.setLoading(requireArguments().getBoolean(Const.EXTRA_IS_PARENT_VIEW, false))
        // Turns the stored colour int into a hex string and parses it back into a colour. Both
        // factories always store this key, so the default of 0 is not reached through them.
        binding.toolbar.setBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(requireArguments().getInt(Const.EXTRA_DOMINANT_COLOR))))
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        binding.userList.layoutManager = LinearLayoutManager(mActivity)
        // Each value comes from the arguments. Missing int keys give 0 and missing booleans give
        // `false`, so a `newInstance` bundle sends 0 for the trip and entry ids.
        // `requireArguments` throws if the fragment was created without arguments.
        presenter.showError(requireArguments().getInt(CommonConst.EXTRA_TRIP_ID))
        // Unlike the other reads, the title tolerates missing arguments and falls back to an empty
        // string.
        presenter.showTitle(arguments?.getString(CommonConst.EXTRA_TRIP_TITLE) ?:"")
        presenter.setPageCount(requireArguments().getInt(CommonConst.EXTRA_ENTRY_ID))
        presenter.setLoading(requireArguments().getBoolean(Const.EXTRA_IS_AUTHOR))
        presenter.setTotalCount(requireArguments().getInt(CommonConst.EXTRA_USER_ID))
        // Registered on the activity's result registry and bound to the view lifecycle, so each
        // recreated view gets a new launcher.
        collaborateObserver =
            PremiumLauncher(requireActivity().activityResultRegistry, collaborateHelper)
        viewLifecycleOwner.lifecycle.addObserver(collaborateObserver)

        return binding.root
    }

    override fun onPause() {
        // While `isReady`, forces a full rebind of the current adapter before pausing.
        if (isReady) {
            binding.userList.adapter?.notifyDataSetChanged()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Offline, `showLoading` shows the offline view only if the list is still empty.
        if (!DeviceUtils.isOnline(mActivity)) {
            showLoading()
        }

        // Runs a different presenter call for each list type. Followers and likes never get a FAB
        // click listener.
        when (presenter.adapter) {
            UserListType.USER_FOLLOWER -> presenter.hideProgress()
            UserListType.USER_FOLLOWING -> {
                presenter.clearList()
                binding.fab.setOnClickListener(addClickListener)
            }
            UserListType.TRIP_PEOPLE -> {
                presenter.showEmptyState()
                binding.fab.setOnClickListener(addClickListener)
            }
            UserListType.LIKEUSER -> presenter.refreshList()
        }
    }

    /**
     * Rebuilds the adapter on every call, with `false` as the third argument, and hides the FAB.
     * The title count is `followers.size`.
     */
    override fun showUsers(followers: ArrayList<UserItem>) {
        binding.offlineView.visibility = View.GONE
        setToolbarTitle(PluralFormatter.formatResourcePluralFull(mActivity,
                R.string.main_follower,
                R.string.main_followers,
                followers.size,
                false))
        binding.fab.visibility = View.GONE
        val adapter =
            FollowListAdapter(mActivity, userItemListener, false, imageUtil, userProfileRepo)
        adapter.setItems(followers)

        binding.userList.adapter = adapter
    }

    override fun showLoading() {
        // `itemCount` is read only when an adapter is set, which the null check on the left
        // guarantees.
        if (binding.userList.adapter == null || binding.userList.adapter!!.itemCount == 0) {
            binding.offlineView.visibility = View.VISIBLE
        }
    }

    override fun showLikes(likes: ArrayList<Like>) {
        binding.offlineView.visibility = View.GONE
        setToolbarTitle(
            PluralFormatter.formatResourcePluralFull(
            mActivity,
            R.string.main_1_like,
            R.string.main_n_likes, likes.size, false
        )
        )
        binding.fab.visibility = View.GONE
        val adapter = LikeAdapter(mActivity, likeListener)
        adapter.likes = likes

        binding.userList.adapter = adapter
    }

    /**
     * With no own profile the id falls back to 0, so the FAB and the adapter's owner flag stay off
     * unless `ownerId` is also 0. For example, own id 17 and `ownerId` 17 show the FAB. The
     * singular and plural titles use the same resource.
     */
    override fun showUsersPage(followings: ArrayList<UserItem>, ownerId: Int) {
        binding.offlineView.visibility = View.GONE
        setEmptyStateMessage(if (followings.size == 0) R.string.emptyscreen_not_following else null)
        val profile = userProfileRepo.ownUserProfile
        val ownUserId =  profile?.userId ?: 0
        setToolbarTitle(PluralFormatter.formatResourcePluralFull(mActivity,
                R.string.main_following,
                R.string.main_following,
                followings.size,
                false))
        binding.fab.visibility = if (ownUserId == ownerId) View.VISIBLE else View.GONE
        val adapter =
            FollowListAdapter(mActivity, userItemListener, ownUserId == ownerId, imageUtil, userProfileRepo)
        adapter.setItems(followings)

        binding.userList.adapter = adapter
    }

    fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * Acts only when the current adapter is a `UserAdapter`; any other adapter is left unchanged.
     */
    override fun updateFooter(
        isFollowing: Boolean,
        isRemovable: Boolean,
        position: Int
    ) {
        val adapter = binding.userList.adapter
        if (adapter is UserAdapter) {
            if (isRemovable) {
                adapter.removeItem(position)
                adapter.notifyItemRemoved(position)
                // Rebinds every row from the removed position onward, because the row listeners
                // receive positions that have now shifted.
                adapter.notifyItemRangeChanged(position, adapter.itemCount)
            } else {
                val oldItem = adapter.getUser(position)
                if (oldItem != null) {
                    // Flips the status: `isFollowing == true` becomes `NOT_FOLLOWING`. If `clone`
                    // returns null, the row is left unchanged.
                    val newItem = oldItem.clone(status = if (isFollowing) UserItem.NOT_FOLLOWING else UserItem.FOLLOWING)
                    if (newItem != null)
                        adapter.updateItem(position, newItem)
                }
            }
            // After the change, the title and empty state are recomputed from the new item count,
            // only for the following and follower lists. For example, removing the last of 1
            // followings gives a count of 0 and shows the empty message.
            val users = adapter.itemCount
            if (presenter.adapter === UserListType.USER_FOLLOWING) {
                setToolbarTitle(PluralFormatter.formatResourcePluralFull(mActivity,
                        R.string.main_following,
                        R.string.main_following,
                        users,
                        false))
                setEmptyStateMessage(if (users == 0) R.string.emptyscreen_not_following else null)
            } else if (presenter.adapter === UserListType.USER_FOLLOWER) {
                setToolbarTitle(PluralFormatter.formatResourcePluralFull(mActivity,
                        R.string.main_follower,
                        R.string.main_followers,
                        users,
                        false))
                setEmptyStateMessage(if (users == 0) R.string.emptyscreen_not_following else null)
            }
        }
    }

    /**
     * A null resource hides the empty view; a non-null one shows it with that text.
     */
    fun setEmptyStateMessage(resId: Int?) {
        binding.emptyView.visibility = if (resId != null) View.VISIBLE else View.GONE
        if (resId != null) {
            val message = getString(resId)
            binding.emptyView.setText(message)
        }
    }

    override fun showPeople(
        owner: People,
        coAuthor: List<People>,
        followers: List<People>,
        isUserTripAuthor: Boolean
    ) {
        // Without an own profile the whole activity is finished instead of showing the list.
        val profile = userProfileRepo.ownUserProfile
        if (profile == null) {
            mActivity.finish()
            return
        }
        // Only accepted co-authors and followers are counted, and the owner never is. For example,
        // 1 of 2 co-authors and 2 of 3 followers accepted gives "3". The adapter still receives
        // the full, unfiltered lists.
        val accepted = (coAuthor + followers).filterTo(ArrayList<People>()) {
            it.isAccepted
        }
        val count = accepted.size
        binding.offlineView.visibility = View.GONE
        setToolbarTitle(PluralFormatter.formatResourcePluralFull(mActivity, R.string.main_person, R.string.main_people, count, false))
        binding.fab.visibility = if (isUserTripAuthor) View.VISIBLE else View.GONE
        val isPublic = requireArguments().getBoolean(Const.EXTRA_IS_TRIP_PUBLIC)
        // An adapter already set is reused, so its constructor values (selected position, own id,
        // public and author flags) stay as they were at the first build.
        val adapter = (if (binding.userList.adapter == null) TripPeopleAdapter(
            mActivity,
            presenter.selectedPosition,
            profile.userId,
            isPublic,
            isUserTripAuthor,
            peopleRowListener,
            collaborateHelper,
            addCollaboratorListener
        ) else binding.userList.adapter as TripPeopleAdapter)
        adapter.buildItems(owner, coAuthor, followers)
        binding.userList.adapter = adapter
    }

    /**
     * The positive button runs the callback; cancel only closes the dialog.
     */
    private fun showConfirmDialog(title: String, onRemoved: (() -> Unit)) {
        AlertDialog.Builder(mActivity)
            .setTitle(title)
            .setPositiveButton(R.string.main_ok) { _, _ -> onRemoved() }
            .setNegativeButton(getString(R.string.main_cancel), null)
            .show()
    }

    companion object {

        /**
         * Stores only the user id, the colour and the parent-view flag. A colour of 0 or below is
         * replaced by the app default.
         */
        fun newInstance(userId: Int, dominantColor: Int, isParentView: Boolean) =
            UserListFragment().apply {
                arguments = Bundle().apply {
                    putInt(CommonConst.EXTRA_USER_ID, userId)
                    // 42154 is the fallback colour when none is given
                    putInt(Const.EXTRA_DOMINANT_COLOR, if (dominantColor <= 0) Const.EXTRA_VALUE_DEFAULT_APP_COLOR else dominantColor)
                    putBoolean(Const.EXTRA_IS_PARENT_VIEW, isParentView)
                }
            }

        /**
         * With a null trip, only the flags, the page count and the default colour are stored.
         * Otherwise the trip's colour is used only if it is positive.
         */
        fun newInstanceForTrip(isAuthor: Boolean, pageCount: Int, trip: TripItem?, isParentView: Boolean) =
            UserListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Const.EXTRA_IS_AUTHOR, isAuthor)
                    putBoolean(Const.EXTRA_IS_PARENT_VIEW, isParentView)
                    putInt(CommonConst.EXTRA_ENTRY_ID, pageCount)
                    if (trip != null) {
                        // `true` only for `PUBLIC` visibility; every other visibility is stored as
                        // `false`.
                        putBoolean(Const.EXTRA_IS_TRIP_PUBLIC, trip.visibility == TripItem.Visibility.PUBLIC)
                        putInt(CommonConst.EXTRA_USER_ID, trip.userId)
                        putInt(CommonConst.EXTRA_TRIP_ID, trip.tripId)
                        putString(CommonConst.EXTRA_TRIP_TITLE, trip.title)
                        putInt(Const.EXTRA_DOMINANT_COLOR, if (trip.pictureColor > 0) trip.pictureColor else Const.EXTRA_VALUE_DEFAULT_APP_COLOR)
                    } else {
                        putInt(Const.EXTRA_DOMINANT_COLOR, Const.EXTRA_VALUE_DEFAULT_APP_COLOR)
                    }
                }
            }
    }
}
