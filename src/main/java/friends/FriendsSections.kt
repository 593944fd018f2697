/*
 * Builds the stateless pieces of the friends screen from FriendsViewModel's UiModel and its
 * UiFriend and UiTrip items. Every interaction goes out through a callback, and nothing here
 * changes state. One list of friends feeds two sections, split by isSuggestion: suggestions get
 * dismiss and follow buttons, and followed people get none. NoFriendsContent reuses the
 * suggestions section, and SectionTitle and FriendRow give the sections a shared header and row
 * layout.
 */
package friends

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.StringResources
import app.theme2.talretorColors
import app.theme2.talretorTypography
import customviews.TextFieldInput as TalretorTextFieldInput
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorSecondaryButton
import ui.customviews.TalretorText
import ui.customviews.TalretorTextButton

/**
 * The search field over the friends and journals, with the switch that shows or hides the
 * suggestions.
 */
@Composable
fun FriendsSearchHeader(
  modifier: Modifier,
  uiModel: FriendsViewModel.UiModel,
  onSearchInputChange: (TalretorTextFieldInput) -> Unit,
  onSearchFocusChange: (Boolean) -> Unit,
  onToggleSuggestions: () -> Unit,
) {
  Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    // The field holds no text of its own. Each keystroke sends a copy of the current input with
    // only its text replaced, so its other properties carry over, and the shown text changes only
    // once the caller's model does.
    OutlinedTextField(
        value = uiModel.searchQuery.value.value,
        onValueChange = { onSearchInputChange(uiModel.searchQuery.value.copy(value = it)) },
        placeholder = { TalretorText(stringResource(StringResources.friends_search), talretorTypography.body) },
        singleLine = true,
        modifier = Modifier.weight(1f).onFocusChanged { onSearchFocusChange(it.isFocused) })
    Spacer(Modifier.width(8.dp))
    TalretorTextButton(text = stringResource(StringResources.friends_explore), onClick = onToggleSuggestions)
  }
}

/**
 * The people suggested from the contacts and from friends of friends, each with add and dismiss.
 */
@Composable
fun FriendSuggestionsSection(
  modifier: Modifier,
  uiModel: FriendsViewModel.UiModel,
  onViewSelectedSuggestionsClick: () -> Unit,
  onCancelSuggestionClick: (FriendsViewModel.UiFriend) -> Unit,
  onAddFriendClick: (FriendsViewModel.UiFriend) -> Unit,
  onFriendClick: (FriendsViewModel.UiFriend) -> Unit,
  onSearchFriendsClick: () -> Unit,
) {
  // Only the suggested entries are shown. For example, a list of three followed people and two
  // suggestions yields two rows.
  val suggestions = uiModel.friends.filter { it.isSuggestion }
  Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
    // With contact permission the title names the contacts as the source. Without it, the title
    // names friends of friends. The manage action opens the selected suggestions either way.
    SectionTitle(stringResource(
        if (uiModel.hasContactPermission.value) StringResources.friends_suggestion_from_contacts
        else StringResources.friends_suggestion_from_friends),
        stringResource(StringResources.friends_manage), onViewSelectedSuggestionsClick)
    // An empty suggestion list shows a short explanation and a find-friends button in place of
    // rows.
    if (suggestions.isEmpty()) {
      TalretorText(stringResource(StringResources.friends_search_contacts_empty_description), talretorTypography.caption)
      TalretorTextButton(text = stringResource(StringResources.button_findfriends), onClick = onSearchFriendsClick)
    }
    suggestions.forEach { friend ->
      FriendRow(friend, onFriendClick) {
        // The dismiss and follow buttons pass the row's own friend, so each callback knows which
        // suggestion was acted on.
        TalretorTextButton(text = stringResource(StringResources.entry_suggestion_dismiss),
            onClick = { onCancelSuggestionClick(friend) })
        TalretorPrimaryButton(text = stringResource(StringResources.main_follow), onClick = { onAddFriendClick(friend) })
      }
    }
  }
}

/** The people the user follows, with the link to all of them and to the search. */
@Composable
fun FriendsListSection(
  modifier: Modifier,
  friends: List<FriendsViewModel.UiFriend>,
  onFriendClick: (FriendsViewModel.UiFriend) -> Unit,
  onAllFriendsClick: () -> Unit,
  onFindFriendsClick: () -> Unit,
) {
  Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
    SectionTitle(stringResource(StringResources.main_friends), stringResource(StringResources.friends_manage),
        onAllFriendsClick)
    // This is the other half of the split: followed people only, each row passing empty actions,
    // so no buttons appear.
    friends.filter { !it.isSuggestion }.forEach { friend -> FriendRow(friend, onFriendClick) {} }
    // The find-friends button sits below the list and stays visible even when the filtered list is
    // empty.
    TalretorSecondaryButton(modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        text = stringResource(StringResources.button_findfriends), onClick = onFindFriendsClick)
  }
}

/** One followed journal: its cover place, title, author and number of entries. */
@Composable
fun JournalGridItem(modifier: Modifier, trip: FriendsViewModel.UiTrip, onClick: () -> Unit) {
  Column(modifier.clickable(onClick = onClick)) {
    // aspectRatio(1f) makes the height equal the width, so a 160dp wide cell draws a 160dp square.
    // Only a rounded, tinted surface is drawn.
    Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(12.dp))
        .background(talretorColors.surfaceTertiary))
    TalretorText(trip.title, talretorTypography.itemTitle, Modifier.padding(top = 8.dp), maxLines = 1,
        overflow = TextOverflow.Ellipsis)
    // A trip without an author shows no author line.
    trip.author?.let {
      TalretorText(it.name, talretorTypography.itemSubtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
    // The count is shown as a bare number, so 12 entries prints "12".
    TalretorText(trip.entryCount.toString(), talretorTypography.caption)
  }
}

/**
 * Shown while the user follows nobody: the ways to find people (search, invite contacts) and the
 * suggestions there are.
 */
@Composable
fun NoFriendsContent(
  uiModel: FriendsViewModel.UiModel,
  onSearchFriendsClick: () -> Unit,
  onInviteContactsClick: () -> Unit,
  onViewSelectedSuggestionsClick: () -> Unit,
  onCancelSuggestionClick: (FriendsViewModel.UiFriend) -> Unit,
  onAddFriendClick: (FriendsViewModel.UiFriend) -> Unit,
  onFriendClick: (FriendsViewModel.UiFriend) -> Unit,
) {
  Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      TalretorText(stringResource(StringResources.friends_title), talretorTypography.title)
      TalretorText(stringResource(StringResources.emptyscreen_findfriends), talretorTypography.body)
      TalretorPrimaryButton(modifier = Modifier.fillMaxWidth(),
          text = stringResource(StringResources.button_findfriends), onClick = onSearchFriendsClick)
      TalretorSecondaryButton(modifier = Modifier.fillMaxWidth(),
          text = stringResource(StringResources.button_invite_friends), onClick = onInviteContactsClick)
    }
    // The suggestions section is only added here when a suggestion exists, so its empty-state
    // branch never appears on this screen.
    if (uiModel.friends.any { it.isSuggestion }) {
      FriendSuggestionsSection(Modifier, uiModel, onViewSelectedSuggestionsClick, onCancelSuggestionClick,
          onAddFriendClick, onFriendClick, onSearchFriendsClick)
    }
  }
}

@Composable
private fun SectionTitle(title: String, action: String, onAction: () -> Unit) {
  Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
    TalretorText(title, talretorTypography.title, Modifier.weight(1f))
    TalretorTextButton(text = action, onClick = onAction)
  }
}

@Composable
private fun FriendRow(
  friend: FriendsViewModel.UiFriend,
  onFriendClick: (FriendsViewModel.UiFriend) -> Unit,
  actions: @Composable () -> Unit,
) {
  // clickable comes before padding, so the vertical padding is part of the tap area.
  Row(Modifier.fillMaxWidth().clickable { onFriendClick(friend) }.padding(vertical = 8.dp),
      verticalAlignment = Alignment.CenterVertically) {
    Box(Modifier.size(40.dp).clip(CircleShape).background(talretorColors.surfaceHighlight),
        contentAlignment = Alignment.Center) {
      // The avatar shows the first letter in upper case, so "anna" shows "A". An empty name gives
      // an empty circle.
      TalretorText(friend.user.fullName.take(1).uppercase(), talretorTypography.bodyBold)
    }
    TalretorText(friend.user.fullName, talretorTypography.body, Modifier.weight(1f).padding(horizontal = 12.dp),
        maxLines = 1, overflow = TextOverflow.Ellipsis)
    // The caller's actions are placed after the name, which takes the remaining width through its
    // weight.
    actions()
  }
}
