package nestedscroll

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics property holding the input value.
 */
internal val inputKey = SemanticsPropertyKey<String>("Input")
/**
 * Lets tests and accessibility services read the current input value from the semantics tree.
 */
internal var SemanticsPropertyReceiver.input by inputKey
