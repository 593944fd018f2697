/*
 * Holds the state of the order review screen as values that are replaced, not changed.
 */
package app.review

import kotlin.Pair
import print.model.OrderSummary

/**
 * Both upload states start null and all three flags start false.
 */
data class ReviewOrderUiState(
    val order: OrderSummary,
    val email: String,
    val mobileUploadState: Pair<*, *>? = null,
    val highQualityUploadState: Pair<*, *>? = null,
    val showHighResWarning: Boolean = false,
    val showUploadBottomSheet: Boolean = false,
    val isPastOrder: Boolean = false
)
