package app.print.utils

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics properties of a journal in a list: its position and title.
 */
val journalIndexKey = SemanticsPropertyKey<Int>("JournalIndex")
val journalTitleKey = SemanticsPropertyKey<String>("JournalTitle")

/**
 * Let tests and accessibility services find a journal of the list by position or title.
 */
var SemanticsPropertyReceiver.journalIndex by journalIndexKey
var SemanticsPropertyReceiver.journalTitle by journalTitleKey
