/*
 * Holds composable lambdas that render the friends-screen components with fixed sample data and
 * empty callbacks, so each piece can be shown on its own. Each lambda builds whatever state it
 * needs itself and shares none with the others. The three lambdas that need a UiModel build it the
 * same way: a remembered friends list, a contact-permission flag remembered as true, and an empty
 * remembered list of followed journals.
 */
package friends

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evrolor.talretor.db.room.entities.UserEntity
import com.evrolor.talretor.network.entities.user.People
import friends.FriendsUiModels.UiFriend
import friends.FriendsUiModels.UiModel
import friends.FriendsUiModels.UiTrip
import friends.FriendsUiModels.UiTripAuthor
import icons.IconComposable
import app.resources6.DrawableIds
import theme.getJourniColors

// Shared composable lambdas for the friends screen components and their sample previews.
internal object ComposableSingletons {
    /**
     * The null contentDescription makes accessibility services treat the icon as decorative. The
     * tint is read from the theme colors at composition time.
     */
    val searchIconLambda: @Composable () -> Unit = {
        IconComposable(
            icon = painterResource(resource = DrawableIds.icon_search_streamline_v2),
            contentDescription = null,
            color = getJourniColors().iconColors().tint()
        )
    }

    /**
     * No arguments are passed, so the field runs entirely on its own defaults.
     */
    val searchFieldLambda: @Composable () -> Unit = {
        FriendsSearchField()
    }

    /**
     * The 168.dp width matches the trip card below. The add, message and trailing callbacks are
     * all empty, so taps have no effect.
     */
    val friendRowLambda: @Composable () -> Unit = {
        FriendSuggestion(
            modifier = Modifier.Companion.width(168.dp),
            friend = UiFriend(People(user = UserEntity(1, "John", "Doe", "123", 1, 1))),
            onAddClick = {},
            onSendMessageClick = {}
        ) {
        }
    }

    val friendsListLambda: @Composable () -> Unit = {
        val friends = remember {
            // Wrapping the list in remember creates it once and keeps it across recompositions.
            // Without it, every recomposition would rebuild the two sample friends (ids 1 and 2)
            // and drop any changes made to the list.
            mutableStateListOf(
                UiFriend(
                    People(
                        user = UserEntity(1, "John", "Doe", "123", 1, 1)
                    )
                ),
                UiFriend(
                    People(
                        user = UserEntity(2, "Jane", "Doe", "123", 1, 1)
                    )
                )
            )
        }

        val hasContactPermission = remember {
            // Starting at true means the component renders its permission-granted state.
            mutableStateOf(true)
        }

        val followingJournals = remember { mutableStateListOf<UiTrip>() }

        FriendsSuggestionsCategory(
            uiModel = UiModel(
                friends = friends,
                hasContactPermission = hasContactPermission,
                followingJournals = followingJournals
            ),
            onAddClick = { },
            onFriendDeny = { },
            onFriendEdit = { },
            onUserClick = { }) {
        }
    }

    /**
     * The friends list starts empty, which gives the placeholder nothing to list. All seven
     * handlers are empty.
     */
    val friendsScreenLambda: @Composable () -> Unit = {
        val friends = remember { mutableStateListOf<UiFriend>() }
        val hasContactPermission = remember {
            // Kept in remember so the flag stays true across recompositions rather than being
            // recreated.
            mutableStateOf(true)
        }
        val followingJournals = remember { mutableStateListOf<UiTrip>() }
        InitialSearchFriendsPlaceholder(
            uiModel = UiModel(
                friends = friends,
                hasContactPermission = hasContactPermission,
                followingJournals = followingJournals
            ),
            onAddClick = {},
            onSendMessageClick = {},
            onFriendDeny = {},
            onFriendEdit = {},
            onUserClick = {},
            onSearchClick = {}
        )
    }

    /**
     * The friend is not remembered and is rebuilt on every recomposition. The click handler is
     * remembered, so the same lambda instance is passed each time.
     */
    val friendItemLambda: @Composable () -> Unit = {
        val friend =
            UiFriend(People(user = UserEntity(1, "John", "Doe", "123", 1, 1)))
        val onItemClick: () -> Unit = remember {
            {}
        }
        friendItemDefault(friend = friend, onItemClick = onItemClick)
    }

    val userListLambda: @Composable () -> Unit = {
        val friends = remember {
            // Unlike the other samples, these UiFriend values are built straight from UserEntity
            // rather than wrapped in People.
            mutableStateListOf(
                UiFriend(
                    UserEntity(1, "John", "Doe", "123", 1, 1)
                ),
                UiFriend(
                    UserEntity(2, "Jane", "Doe", "123", 1, 1)
                )
            )
        }
        FriendsCategory(friends = friends, onAddClick = {}, onFriendDeny = {}, onFriendEdit = {})
    }

    /**
     * The trip is not remembered, so appearance takes a new System.currentTimeMillis() value on
     * each recomposition.
     */
    val tripCardLambda: @Composable () -> Unit = {
        val modifier = Modifier.Companion.width(168.dp)
        val trip =   UiTrip(
            id = 1,
            title = "Trip",
            image = null,
            imageUrl = "123",
            postsCount = 15,
            appearance = System.currentTimeMillis(),
            author = UiTripAuthor(
                id = 1,
                username = "John Doe",
                userImageUrl = "123"
            )
        )
        val onTripClick: () -> Unit = remember {
            {}
        }
        FollowingJournalItem(modifier = modifier, trip = trip, onTripClick = onTripClick)
    }

    val toggleLambda: @Composable () -> Unit = {
        val friends = remember { mutableStateListOf<UiFriend>() }
        val hasContactPermission = remember {
            // This gives FriendsSearchBar the same UiModel setup as the screen sample: an empty
            // friends list with permission granted.
            mutableStateOf(true)
        }
        val followingJournals = remember { mutableStateListOf<UiTrip>() }
        FriendsSearchBar(
            uiModel = UiModel(
                friends = friends,
                hasContactPermission = hasContactPermission,
                followingJournals = followingJournals
            ),
            onTextInputChanged = {},
            onBackClick = { },
            onSearchClick = {}
        )
    }
}
