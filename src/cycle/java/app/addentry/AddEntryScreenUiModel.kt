package app.addentry

/**
 * Encapsulates the data required to render the AddEntry screen.
 * */
data class AddEntryScreenUiModel(
    val suggestions: List<AddEntrySuggestionUiModel>,
    val showOnlyVisibleToYou: Boolean,
    val showSwipeOnboarding: Boolean,
    val hasPermissions: Boolean,
    val fromTimeline: Boolean,
)
