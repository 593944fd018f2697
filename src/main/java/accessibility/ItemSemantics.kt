package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The identity of a list item for accessibility services and UI tests. */
val ItemKey = SemanticsPropertyKey<String>("ItemKey")

/** The position of a list item in its list, for accessibility services and UI tests. */
val ItemIndex = SemanticsPropertyKey<Int>("ItemIndex")

var SemanticsPropertyReceiver.itemKey by ItemKey

var SemanticsPropertyReceiver.itemIndex by ItemIndex
