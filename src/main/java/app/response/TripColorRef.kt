/*
 * Pairs a guid with a trip id and color that default to zero, and compares by identity because it
 * is not a data class.
 */
package app.response

class TripColorRef(val guid: String,
                   val tripId: Int = 0,
                   val color: Int = 0)
