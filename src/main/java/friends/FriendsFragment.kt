/*
 * Runs the friends tab as Compose content inside a fragment. The view model holds the screen's
 * state, and the fragment turns each click callback from the screen into navigation, through the
 * injected navigator or, for the full following list, a hand-built intent. The suggestion and
 * search callbacks share one route into the user search.
 */
package friends

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.base.BaseActivity
import app.journal.AppNavigator
import app.profile2.UserProfileRepository
import app.theme2.AppTheme
import app.userlist.UserListType
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.ui.userlist.UserListActivity
import usersearch.SearchMode
import javax.inject.Inject

/**
 * The friends tab of the main screen: the people the user follows, suggestions from contacts and
 * the search, and the journals of the followed people, drawn by FriendsScreen.
 */
class FriendsFragment : HiltComposeFragmentBase() {

    @Inject
    lateinit var loginGate: AnonymousLoginGate

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    /**
     * viewModels() ties the view model to this fragment: it is created on first access and kept
     * across configuration changes.
     */
    private val viewModel: FriendsViewModel by viewModels()

    override val screenName: String?
        get() = "friends"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    FriendsScreen(
                        viewModel = viewModel,
                        anonymousController = loginGate,
                        onViewAllSuggestionsClick = { openUserSearch() },
                        onSearchFriendsClick = { openUserSearch() },
                        onFriendClick = { user -> openProfile(user) },
                        onViewAllFriendsClick = { openFollowing() },
                        onJournalClick = { trip ->
                            navigator.openTimeline(requireActivity(), AppNavigator.TripInfo.TripId(trip.id))
                        },
                    )
                }
            }
        }
    }

    private fun openUserSearch() {
        // The "view all suggestions" link and the search button both open this same search in the
        // default mode.
        navigator.openUserSearch(requireContext(), 0, 0, null, SearchMode.DEFAULT)
    }

    private fun openProfile(user: UserItem) {
        // The host activity must be app.base.BaseActivity, or this cast throws.
        navigator.openUserProfile(requireActivity() as BaseActivity, user.userId, user)
    }

    /**
     * The full list of the people the user follows, as the profile opens it outside the main
     * screen.
     */
    private fun openFollowing() {
        // While the own profile has not loaded, the tap does nothing.
        val profile = userProfileRepository.ownUserProfile ?: return
        val intent = Intent(requireContext(), UserListActivity::class.java)
        // The list opens as the people followed by the user's own id, tinted with that profile's
        // cover colour.
        intent.putExtra("extra_type_user_list", UserListType.USER_FOLLOWING)
        intent.putExtra(CommonConst.EXTRA_USER_ID, profile.userId)
        intent.putExtra(Const.EXTRA_DOMINANT_COLOR, profile.coverColor)
        startActivity(intent)
    }
}
