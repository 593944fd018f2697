/*
 * Provides the friends screen's reusable lazy-list item lambdas (toolbar title, divider, section
 * header, empty-journals text, spacer) and a set of preview composables built on fixed sample
 * data. Each preview builds a FriendsViewModel.UiModel from remembered snapshot state
 * (mutableStateListOf and mutableStateOf) and hands it to the private Preview. Preview adds a
 * pull-refresh state that never shows as refreshing and renders FriendsScreenContentOverload with
 * the object's private callbacks, all of which do nothing. The four previews differ only in how
 * many friends they hold, whether journals are followed, and whether search is active.
 */
package friends

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringResources
import app.resources.DividerComposable
import app.theme2.TalretorTypography2
import app.theme2.ThemeMode
import com.evrolor.talretor.db.room.entities.UserEntity
import com.evrolor.talretor.network.entities.user.People
import ui.customviews.TalretorTextFieldInput
import ui.customviews.TalretorToolbar
import ui.customviews.talretorTextWithStyle
import ui.modifiers.titleLayout

/**
 * The opt-ins are needed because animateItemPlacement is an experimental foundation API and
 * rememberPullRefreshState is an experimental material API, both used below.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
object FriendsScreenComposables {

    /**
     * Each item lambda has a LazyItemScope receiver, so it can only run inside a lazy list item,
     * where animateItemPlacement is also available; mainTitle shows the friends string in the app
     * toolbar with the titleLayout modifier.
     */
    val mainTitle: @Composable LazyItemScope.() -> Unit = {
        TalretorToolbar(stringResource(id = StringResources.main_friends), Modifier.titleLayout())
    }
    /**
     * Despite its name, this draws a full-width divider with 16dp of padding on all four sides;
     * animateItemPlacement makes the divider slide when items above it are added or removed.
     */
    val itemPadding: @Composable LazyItemScope.() -> Unit = {
        DividerComposable(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .animateItemPlacement()
        )
    }
    /**
     * The title style comes from TalretorTypography2.current(), so it is resolved on every
     * composition and follows the theme in use.
     */
    val followingHeader: @Composable LazyItemScope.() -> Unit = {
        talretorTextWithStyle(
            text = stringResource(id = StringResources.friends_following_journals),
            style = TalretorTypography2.current().title,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .animateItemPlacement()
        )
    }
    /**
     * The body style is copied with only its color swapped for the theme's muted text color;
     * unlike the header, it gets no vertical padding, so it sits directly under neighbouring
     * items.
     */
    val emptyMessage: @Composable LazyItemScope.() -> Unit = {
        talretorTextWithStyle(
            text = stringResource(id = StringResources.friends_journals_empty_message),
            style = TalretorTypography2.current().body.copy(color = ThemeMode.colors.mutedText),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .animateItemPlacement()
        )
    }
    /**
     * The only size given is the 16dp vertical padding on each side, so the gap comes entirely
     * from that padding.
     */
    val spacer: @Composable LazyItemScope.() -> Unit = {

        Spacer(
            modifier = Modifier
                .padding(
                    vertical = 16.dp,
                )
                .animateItemPlacement()
        )
    }

    // One friend and two followed journals
    val previewOne = @Composable {
        // The lists and flags are wrapped in remember so the preview keeps the same snapshot state
        // across recompositions; startDate takes the clock time at first composition, so the shown
        // date depends on when the preview is rendered.
        Preview(
            uiModel = FriendsViewModel.UiModel(
                friends =
                remember {
                    // A single friend built from a UserEntity wrapped in People, with id 2 and
                    // one-argument People construction.
                    mutableStateListOf(
                        FriendsViewModel.UiFriend(
                            People(
                                UserEntity(
                                    id = 2,
                                    firstName = "Jane",
                                    lastName = "Doe",
                                    phoneNumber = "123",
                                    uniqueDeviceId = 1,
                                    serverId = 1
                                )
                            )
                        )
                    )
                },
                hasContactsPermission = remember { mutableStateOf(true) },
                followingJournals = remember {
                    // The two trips share the same author and counts and differ only in id (1 and
                    // 2) and name.
                    mutableStateListOf(
                        FriendsViewModel.UiTrip
                            (
                            id = 1,
                            name = "Trip",
                            coverUri = null,
                            description = "123",
                            followerCount = 15,
                            startDate = System.currentTimeMillis(),
                            author = FriendsViewModel.UiTripAuthor(1, "John Doe", "123")
                        ),
                        FriendsViewModel.UiTrip
                            (
                            id = 2,
                            name = "Trip 2",
                            coverUri = null,
                            description = "123",
                            followerCount = 15,
                            startDate = System.currentTimeMillis(),
                            author = FriendsViewModel.UiTripAuthor(1, "John Doe", "123")
                        )
                    )
                }
            )
        )
    }

    /**
     * These private callbacks all have empty bodies; each matches one parameter of
     * FriendsScreenContentOverload, so Preview can pass them as function references and any click,
     * search or dismiss in a preview has no effect.
     */
    private fun onQueryChange(query: TalretorTextFieldInput) {
        // do nothing
    }

    private fun onSearchActiveChange(isSearching: Boolean) {
        // do nothing
    }

    private fun onCancelSearch() {
        // do nothing
    }

    private fun onClearSearch() {
        // do nothing
    }

    private fun onTripSelect(trip: FriendsViewModel.UiTrip) {
        // do nothing
    }

    private fun onRefresh() {
        // do nothing
    }

    private fun onPersonDelete(uiFriend: FriendsViewModel.UiFriend) {
        // do nothing
    }

    private fun onSkipClick() {
        // do nothing
    }

    private fun onPersonTap(uiFriend: FriendsViewModel.UiFriend) {
        // do nothing
    }

    private fun onPersonLongPress(uiFriend: FriendsViewModel.UiFriend) {
        // do nothing
    }

    private fun onAddClick() {
        // do nothing
    }

    private fun onDismissSheet() {
        // do nothing
    }

    private fun onDismissRequest() {
        // do nothing
    }

    // One friend and no followed journals
    val previewTwo = @Composable {
        // Same single friend as previewOne, but with no followed journals, to show the screen's
        // state without any.
        Preview(
            uiModel = FriendsViewModel.UiModel(
                friends =
                remember {
                    mutableStateListOf(
                        FriendsViewModel.UiFriend(
                            People(
                                UserEntity(
                                    id = 2,
                                    firstName = "Jane",
                                    lastName = "Doe",
                                    phoneNumber = "123",
                                    uniqueDeviceId = 1,
                                    serverId = 1
                                )
                            )
                        )
                    )
                },
                hasContactsPermission = remember { mutableStateOf(true) },
                followingJournals = remember {
                    // Called with no arguments, the element type is inferred from the
                    // followingJournals parameter of UiModel.
                    mutableStateListOf()
                }
            )
        )
    }

    /**
     * Two friends and no journals, with isSearching set to true so the screen renders in its
     * search state.
     */
    val previewThree = @Composable {
        Preview(
            uiModel = FriendsViewModel.UiModel(
                friends =
                remember {
                    // The second friend, id 3, is built with People's two-argument form, passing
                    // true, unlike the first.
                    mutableStateListOf(
                        FriendsViewModel.UiFriend(
                            People(
                                UserEntity(
                                    id = 2,
                                    firstName = "Jane",
                                    lastName = "Doe",
                                    phoneNumber = "123",
                                    uniqueDeviceId = 1,
                                    serverId = 1
                                )
                            )
                        ),
                        FriendsViewModel.UiFriend(
                            People(
                                UserEntity(
                                    id = 3,
                                    firstName = "John",
                                    lastName = "Doe",
                                    phoneNumber = "123",
                                    uniqueDeviceId = 1,
                                    serverId = 1
                                ),
                                true
                            )
                        )
                    )
                },
                hasContactsPermission = remember { mutableStateOf(true) },
                followingJournals = remember {
                    // Empty list again; its type comes from the followingJournals parameter.
                    mutableStateListOf()
                },
                isSearching = remember { mutableStateOf(true) }
            )
        )
    }

    /**
     * Keeps only the id 3 friend with the true flag, still with no journals and search active, so
     * this case can be checked without the plain friend beside it.
     */
    val previewFour = @Composable {
        Preview(
            uiModel = FriendsViewModel.UiModel(
                friends =
                remember {
                    mutableStateListOf(
                        FriendsViewModel.UiFriend(
                            People(
                                UserEntity(
                                    id = 3,
                                    firstName = "John",
                                    lastName = "Doe",
                                    phoneNumber = "123",
                                    uniqueDeviceId = 1,
                                    serverId = 1
                                ),
                                true
                            )
                        )
                    )
                },
                hasContactsPermission = remember { mutableStateOf(true) },
                followingJournals = remember {
                    // Empty list, with the element type inferred as in the other previews.
                    mutableStateListOf()
                },
                isSearching = remember { mutableStateOf(true) }
            )
        )
    }

    // Renders the screen content with the given model and no-op callbacks
    @Composable
    private fun Preview(
        uiModel: FriendsViewModel.UiModel,
    ) {
        // refreshing is fixed at false, so the pull-refresh indicator stays idle, and a pull calls
        // the no-op onRefresh.
        val pullRefreshState = rememberPullRefreshState(refreshing = false, onRefresh = ::onRefresh)

        // Every handler passed here is a no-op reference, so the rendered content depends only on
        // uiModel and this non-refreshing state.
        FriendsScreenContentOverload(
            uiModel = uiModel,
            pullRefreshState = pullRefreshState,
            onDismissSheet = ::onDismissSheet,
            onQueryChange = ::onQueryChange,
            onDismissRequest = ::onDismissRequest,
            onPersonLongPress = ::onPersonLongPress,
            onPersonTap = ::onPersonTap,
            onAddClick = ::onAddClick,
            onPersonDelete = ::onPersonDelete,
            onSkipClick = ::onSkipClick,
            onTripSelect = ::onTripSelect,
            onClearSearch = ::onClearSearch,
            onCancelSearch = ::onCancelSearch,
            onSearchActiveChange = ::onSearchActiveChange
        )
    }

}
