/*
 * Describes one cancel reason by id and name; caption may be null.
 */
package print.model

data class OrderCancelReason(
    val id: Int,
    val name: String,
    val caption: String?
)
