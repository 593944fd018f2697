/*
 * Flight element holding departure and arrival airport codes and names plus a color. It is valid
 * only when both ends have a non-empty code and name.
 */
package com.evrolor.print.beans.elements

data class FlightElement(
    var fromCode: String = "",
    var fromName: String = "",
    var toCode: String = "",
    var toName: String = "",
    var color: Int = 0
) : ElementItem(ElementType.FLIGHT.id) {
    fun isDepartureSelected() = fromName.isNotEmpty() && fromCode.isNotEmpty()
    fun isArrivalSelected() = toName.isNotEmpty() && toCode.isNotEmpty()

    override fun validate(): Boolean {
        return isDepartureSelected() && isArrivalSelected()
    }
}
