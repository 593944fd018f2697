/*
 * Defines a Boolean Compose semantics key and an isChecked receiver property delegated to it.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val IsCheckedKey = SemanticsPropertyKey<Boolean>("IsChecked")

var SemanticsPropertyReceiver.isChecked by IsCheckedKey
