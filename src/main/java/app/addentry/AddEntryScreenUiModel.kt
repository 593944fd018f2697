package app.addentry

/**
 * Encapsulates the data required to render the AddEntry screen.
 * */
data class AddEntryScreenUiModel(
    val suggestions: List<AddEntrySuggestionUiModel>,
    val showPrivacyDismissTip: Boolean,
    val showSwipeToAddOnboarding: Boolean,
    val hasTripFilter: Boolean,
    val isFromTimeline: Boolean,
)
