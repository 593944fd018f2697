package accessibility

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled

/** The identity of a list item for accessibility services and UI tests. */
val ItemKey = SemanticsPropertyKey<String>("ItemKey")

/** The position of a list item in its list, for accessibility services and UI tests. */
val ItemIndex = SemanticsPropertyKey<Int>("ItemIndex")

var SemanticsPropertyReceiver.itemKey by ItemKey

var SemanticsPropertyReceiver.itemIndex by ItemIndex

/** Tells accessibility services whether a control that stays clickable is enabled. */
fun setEnabledSemantics(receiver: SemanticsPropertyReceiver, enabled: Boolean) {
    if (!enabled) receiver.disabled()
}
