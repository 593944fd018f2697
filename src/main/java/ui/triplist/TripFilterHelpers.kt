/*
 * Derives search suggestions from the filtered trips and sorts both trips and suggestions; the
 * public functions only forward to private helpers. Refreshing rebuilds the suggestion list but
 * keeps entries the user has selected, and every suggestion list ends up with selected entries
 * first, then by rank.
 */
package ui.triplist

import androidx.compose.runtime.mutableStateOf
import app.ui.DateFormatter

fun applyFilters(uiModel: ProfileTripsViewModel.UiModel) {
    refreshOptions(uiModel)
}

fun applySortOrder(
    list: MutableList<ProfileTripsViewModel.UiTripItem>,
    sortOrder: ProfileTripsViewModel.SortOrder,
) {
    sortTrips(list, sortOrder)
}

fun sortOptionsDefault(list: MutableList<ProfileTripsViewModel.Suggestion<*>>) {
    sortOptions(list)
}

private fun refreshOptions(uiModel: ProfileTripsViewModel.UiModel) {
    // Each title is split on commas without trimming, so pieces are counted exactly as written.
    // The five most frequent pieces become unselected suggestions ranked by their count; for
    // example, titles "Vienna,Paris" and "Vienna" give Vienna rank 2 and Paris rank 1.
    val queries = uiModel.filteredTrips
        .asSequence()
        .map { it.title.value }
        .filterNot { it.isEmpty() }
        .flatMap { it.split(",").asSequence() }
        .groupingBy { it }
        .eachCount()
        .toList()
        .sortedByDescending { it.second }
        .take(5)
        .map {
            ProfileTripsViewModel.Suggestion.QuerySuggestion(
                query = it.first,
                rank = it.second,
                selected = mutableStateOf(false)
            )
        }
    // Start years equal to zero are skipped. When counts tie, first-seen order is kept because the
    // descending sort is stable.
    val years = uiModel.filteredTrips
        .asSequence()
        .map { DateFormatter.getYear(it.startDate) }
        .filter { it != 0 }
        .groupingBy { it }
        .eachCount()
        .toList()
        .sortedByDescending { it.second }
        .take(5)
        .map {
            ProfileTripsViewModel.Suggestion.YearSuggestion(
                value = it.first,
                rank = it.second,
                selected = mutableStateOf(false)
            )
        }
    val selected = uiModel.searchSuggestions.filter { it.selected.value }
    // New suggestions whose value matches a selected one are dropped, so a selection never appears
    // twice.
    val options = (queries + years)
        .filterNot {
            selected.any { option ->
                option.value == it.value
            }
        }
    uiModel.searchSuggestions.clear()
    uiModel.searchSuggestions.addAll(selected + options)
    sortOptions(uiModel.searchSuggestions)
}

private fun sortTrips(
    list: MutableList<ProfileTripsViewModel.UiTripItem>,
    sortOrder: ProfileTripsViewModel.SortOrder,
) {
    when (sortOrder) {
        // Latest end date comes first, with the later start date breaking ties; OLDEST is the
        // exact reverse.
        ProfileTripsViewModel.SortOrder.NEWEST ->
            list.sortWith(
                compareByDescending<ProfileTripsViewModel.UiTripItem> { it.endDate.value }
                    .thenByDescending { it.startDate }
            )

        ProfileTripsViewModel.SortOrder.OLDEST ->
            list.sortWith(
                compareBy<ProfileTripsViewModel.UiTripItem> { it.endDate.value }
                    .thenBy { it.startDate }
            )
    }
}

private fun sortOptions(list: MutableList<ProfileTripsViewModel.Suggestion<*>>) {
    list.sortWith(compareByDescending<ProfileTripsViewModel.Suggestion<*>>{
        it.selected.value
    }.thenByDescending {
        it.rank
    })
}
