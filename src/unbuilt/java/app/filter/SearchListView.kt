/*
 * Shows a lazily built list with a search field pinned at its top and keeps only the entries whose
 * matcher accepts the lowercased query. LazyColumnWithSearch holds the query in remembered state
 * and passes it to populateLazyColumn. That function emits the caller's leading content, a sticky
 * header holding SearchBar, the filtered entries and then the trailing content. SearchBar writes
 * each edit back into the shared state, and the filter is recomputed from the current query
 * whenever the list content is built.
 */
package app.filter

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R
import app.theme2.getAppColors
import app.theme2.getAppTypography
import ui.customviews.appText

@Composable
fun LazyColumnWithSearch(
    items: List<CriteriaMatcher>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    beforeItems: LazyListScope.() -> Unit = {},
    afterItems: LazyListScope.() -> Unit = {},
    item: @Composable (CriteriaMatcher) -> Unit
) {
    // The query is held here rather than inside SearchBar so that the header and the filter loop
    // read one shared value; it starts empty, and that empty query still goes through
    // meetsCriteria like any other.
    val searchText = remember { mutableStateOf("") }

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
    ) {
        populateLazyColumn(beforeItems, items, afterItems, searchText, item)
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.populateLazyColumn(
    beforeItems: LazyListScope.() -> Unit,
    items: List<CriteriaMatcher>,
    afterItems: LazyListScope.() -> Unit,
    searchText: MutableState<String>,
    item: @Composable (CriteriaMatcher) -> Unit
) {
    // Leading items are emitted before the sticky header, so they scroll away first and the header
    // then stays pinned at the top.
    beforeItems()

    stickyHeader {
        // The background colour fills the area behind the bar, so rows scrolling under the pinned
        // header are hidden rather than drawn through it.
        Box(
            Modifier
                .background(MaterialTheme.colors.background), contentAlignment = Alignment.TopStart
        ) {
            SearchBar(
                searchText.value,
                { newText -> searchText.value = newText },
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
    }


    // Only the items matching the lowercased search text are shown
    val filteredItems = ArrayList<CriteriaMatcher>()

    // The filter keeps the original order of the items, and every item is tested on each build;
    // for example, the query "Foo" reaches each matcher as "foo".
    for(criteria in items) {
        if(criteria.meetsCriteria(searchText.value.lowercase())) {
            filteredItems.add(criteria)
        }
    }

    // No key is given, so rows are identified by their position in the filtered list.
    items(filteredItems) {
        item(it)
    }

    // Trailing content always follows the filtered entries, even when none of them match.
    afterItems()
}

@Composable
fun SearchBar(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // Making every indicator colour transparent removes the underline in the focused, unfocused,
    // disabled and error states.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    )

    TextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier.fillMaxWidth(),
        textStyle = getAppTypography().body,
        placeholder = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description, so the placeholder text next to it carries
                // the meaning.
                Icon(
                    painter = painterResource(R.drawable.icon_search_streamline),
                    contentDescription = null,
                    tint = getAppColors().iconTint
                )
                appText(
                    stringResource(R.string.main_search),
                    getAppTypography().body.copy(color = getAppColors().placeholderText)
                )
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(4.dp),
        colors = textFieldColors
    )
}
