/*
 * Builds the friends tab in Compose by collecting the view model's UI state and handing the loaded
 * UiModel to a two-column lazy grid, routing each user action back to the view model or to a
 * navigation callback. Two side-effect composables watch mutable flags on the UiModel: one asks
 * for contacts permission while a request flag is set, the other opens a share sheet when a share
 * link appears and then clears it. Data is refreshed on pull-to-refresh, on retry and on every
 * ON_RESUME lifecycle event.
 */
package friends

import android.Manifest
import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.UserItem
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.ui.state.StateLayout
import customviews.TextFieldInput as TalretorTextFieldInput
import ui.customviews.LifecycleUpdatesEffect
import ui.customviews.RequestPermission
import app.res.StringResources
import app.ui.ShareHelper

/**
 * Shows the system prompt only while requestedContactPermission is true. Denial or revocation
 * resets the flag, which removes RequestPermission from composition until the view model sets the
 * flag again. A grant calls the view model and leaves the flag unchanged.
 */
@Composable
private fun RequestContactPermissionEffect(uiModel: FriendsViewModel.UiModel,
  viewModel: FriendsViewModel) {
  if (uiModel.requestedContactPermission.value) {
    RequestPermission(
      listOf(Manifest.permission.READ_CONTACTS),
      onPermissionGranted = { viewModel.onContactPermissionGranted() },
      onPermissionDenied = { uiModel.requestedContactPermission.value = false },
      onPermissionsRevoked = { uiModel.requestedContactPermission.value = false }
    )
  }
}

@Composable
private fun ShareLinkEffect(uiModel: FriendsViewModel.UiModel) {
  val context = LocalContext.current
  val shareLink = uiModel.shareLink.value
  // The effect is keyed on the link value, so it restarts each time the link changes, including
  // when it changes to null.
  LaunchedEffect(shareLink) {
    // The link is read again when the effect runs, not taken from the key.
    val currentLink = uiModel.shareLink.value
    if (currentLink != null) {
      val title = context.getString(StringResources.friend_invite_profile)
      val subject = context.getString(StringResources.friend_invite_subject)
      // Yields the invite title, a newline, then the link, so the link sits on its own line in the
      // shared text.
      val finalMessage = String.format("%s\n%s", title, currentLink)

      val params = Bundle()
      // The extras bundle carries the raw link and an entry label for ShareHelper alongside the
      // visible message.
      params.putString(CommonConst.EXTRA_BRANCH_URL, currentLink)
      params.putString(CommonConst.EXTRA_ENTRY, CommonConst.ANALYTICS_LABEL_INVITE_PROFILE_)
      ShareHelper.shareWithExtras(context, subject, finalMessage, params,
          context.getString(StringResources.button_invite))
      // Marks the share as consumed: the key moves back to null, the relaunched effect finds null
      // and does nothing, and a later identical link counts as a change and shares again.
      uiModel.shareLink.value = null
    }
  }
}

/**
 * Hosts the screen: StateLayout picks what to draw from uiState, and retry, pull and resume all
 * funnel into refreshData.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FriendsScreen(modifier: Modifier = Modifier,
  viewModel: FriendsViewModel = viewModel<FriendsViewModel>(),
  anonymousController: AnonymousLoginGate,
  onViewAllSuggestionsClick: (List<UserItem>) -> Unit, onSearchFriendsClick: () -> Unit,
  onFriendClick: (UserItem) -> Unit, onViewAllFriendsClick: () -> Unit,
  onJournalClick: (FriendsViewModel.UiTrip) -> Unit) {
  // Collection pauses when the lifecycle drops below STARTED, so state is not gathered while the
  // screen is hidden.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()

  StateLayout(state = uiState,
      loadingView = {},
      onRetry = { viewModel.refreshData() },
      modifier = modifier,
      onConfirm = viewModel::dismissPermissionRequest) { data ->
    val uiModel = data as FriendsViewModel.UiModel
    // The pull indicator follows a separate loadingState flow, so a refresh can spin without
    // replacing the loaded content.
    val isRefreshing by viewModel.loadingState.collectAsStateWithLifecycle()
    // A pull passes true to refreshData, while retry and resume call it without an argument.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, {
      viewModel.refreshData(true)
    })

    // "View selected suggestions" forwards only entries flagged isSuggestion, mapped to their
    // users; adding a friend and inviting contacts go through runIfLoggedIn first.
    FriendsScreenContent(modifier = Modifier.fillMaxWidth(), uiModel = uiModel,
        pullRefreshState = pullRefreshState,
        onToggleSuggestions = viewModel::toggleSuggestionsExpanded,
        onSearchInputChange = {
      viewModel.updateSearchQuery(it)
    }, onViewSelectedSuggestionsClick = {
      onViewAllSuggestionsClick(uiModel.friends.filter { it.isSuggestion }.map { it.user })
    }, onCancelSuggestionClick = viewModel::removeFriend,
        onAddFriendClick = { friend ->
      anonymousController.runIfLoggedIn { viewModel.addFriend(friend) }
    }, onSearchFriendsClick = onSearchFriendsClick,
        onFriendClick = {
      onFriendClick(it.user)
    }, onAllFriendsClick = {
      onViewAllFriendsClick()
    }, onJournalClick = onJournalClick,
        onFindFriendsClick = onSearchFriendsClick,
        onInviteContactsClick = {
      anonymousController.runIfLoggedIn { viewModel.shareFriendLink() }
    }, onSearchFocusChange = { focused ->
      if (focused) {
        // Tracked only when the search field gains focus; losing focus sends nothing.
        viewModel.trackingHelper.trackButton("friends_search_highlighted")
      }
    })
    // Both effects live inside the content lambda, so they are composed only while StateLayout
    // draws the loaded content.
    RequestContactPermissionEffect(uiModel, viewModel)
    ShareLinkEffect(uiModel)
    // Drawn after the grid so it overlays it; align relies on the box-like scope this content
    // lambda runs in.
    PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
  }

  LifecycleUpdatesEffect { owner, event ->
    if (event == Lifecycle.Event.ON_RESUME) {
      viewModel.refreshData()
    }
  }
}

/**
 * Lays out the loaded data: every row spans both columns except journal cards, which take one cell
 * each.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun FriendsScreenContent(modifier: Modifier = Modifier, uiModel: FriendsViewModel.UiModel,
  pullRefreshState: PullRefreshState, onToggleSuggestions: () -> Unit,
  onSearchInputChange: (TalretorTextFieldInput) -> Unit,
  onViewSelectedSuggestionsClick: () -> Unit,
  onCancelSuggestionClick: (FriendsViewModel.UiFriend) -> Unit,
  onAddFriendClick: (FriendsViewModel.UiFriend) -> Unit,
  onSearchFriendsClick: () -> Unit,
  onFriendClick: (FriendsViewModel.UiFriend) -> Unit, onAllFriendsClick: () -> Unit,
  onJournalClick: (FriendsViewModel.UiTrip) -> Unit, onFindFriendsClick: () -> Unit,
  onInviteContactsClick: () -> Unit, onSearchFocusChange: (Boolean) -> Unit) {
  // pullRefresh on the grid lets drag gestures on the list drive the refresh state; the 100dp
  // bottom padding keeps the last row clear of the screen bottom.
  LazyVerticalGrid(
      columns = GridCells.Fixed(2),
      modifier = modifier.pullRefresh(pullRefreshState).fillMaxWidth(),
      contentPadding = PaddingValues(bottom = 100.dp),
      horizontalArrangement = Arrangement.spacedBy(21.dp)) {
    item(span = { GridItemSpan(2) }) {
      Spacer(modifier = Modifier.height(8.dp))
    }
    // Chooses between the full layout (search, suggestions, friends, trips) and the empty-state
    // block.
    if (uiModel.hasSuggestions) {
      item(span = { GridItemSpan(2) }) {
        FriendsSearchHeader(
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp).animateItemPlacement(),
            uiModel, onSearchInputChange, onSearchFocusChange, onToggleSuggestions)
      }
      // When collapsed this row disappears, and animateItemPlacement animates the rows below
      // sliding up.
      if (uiModel.friendSuggestionsExpanded.value) {
        item(span = { GridItemSpan(2) }) {
          FriendSuggestionsSection(Modifier.animateItemPlacement(), uiModel,
              onViewSelectedSuggestionsClick, onCancelSuggestionClick, onAddFriendClick,
              onFriendClick, onSearchFriendsClick)
        }
      }
      item(span = { GridItemSpan(2) }) {
        FriendsListSection(Modifier.animateItemPlacement(), uiModel.filteredFriends, onFriendClick,
            onAllFriendsClick, onFindFriendsClick)
      }
      // Together with the next spacer this puts 24dp (16 + 8) between the friends list and the
      // trips.
      item(span = { GridItemSpan(2) }) {
        Spacer(modifier = Modifier.height(16.dp))
      }
      item(span = { GridItemSpan(2) }) {
        Spacer(modifier = Modifier.height(8.dp))
      }
      if (uiModel.filteredTrips.isNotEmpty()) {
        // trip.id keys keep each card's identity and animation across updates; ids must be unique,
        // as lazy layouts reject duplicate keys.
        itemsIndexed(uiModel.filteredTrips, key = { _, trip -> trip.id }) { index, trip ->
          // Two columns: the left one is inset at the start, the right one at the end.
          JournalGridItem(
              Modifier.padding(start = (if (index % 2 == 0) 16 else 0).dp,
                  end = (if (index % 2 == 0) 0 else 16).dp)
                  .padding(vertical = 12.dp)
                  .animateItemPlacement(),
              trip) {
            onJournalClick(trip)
          }
        }
      } else {
        // With no trips, a 16dp spacer stands in for the journal rows.
        item(span = { GridItemSpan(2) }) {
          Spacer(modifier = Modifier.height(16.dp))
        }
      }
    } else {
      item(span = { GridItemSpan(2) }) {
        Spacer(modifier = Modifier.height(8.dp))
      }
      item(span = { GridItemSpan(2) }) {
        // The empty state reuses the find-friends callback for search and also receives the invite
        // and suggestion actions.
        NoFriendsContent(uiModel = uiModel,
            onSearchFriendsClick = onFindFriendsClick,
            onInviteContactsClick = onInviteContactsClick,
            onViewSelectedSuggestionsClick = onViewSelectedSuggestionsClick,
            onCancelSuggestionClick = onCancelSuggestionClick,
            onAddFriendClick = onAddFriendClick,
            onFriendClick = onFriendClick)
      }
    }
  }
}
