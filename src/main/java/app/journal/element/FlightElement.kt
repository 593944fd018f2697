/*
 * Holds a flight route as four nullable code and name fields plus a color, and converts to and
 * from the Flight bean. getFlight returns a Flight only when all four fields are set. validate and
 * getPlaceholderFlight both build on getFlight. When the route is incomplete, getPlaceholderFlight
 * fills it with blanks or with a fixed sample route.
 */
package app.journal.element

import app.journal.element.JournalElement.ElementType
import com.evrolor.image.beans.Flight

data class FlightElement(
        var fromCode: String? = null,
        var fromName: String? = null,
        var toCode: String? = null,
        var toName: String? = null,
        var color: Int
) : JournalElement(ElementType.FLIGHT) {

    constructor(flight: Flight) : this(
            fromCode = flight.fromCode,
            fromName = flight.fromName,
            toCode = flight.toCode,
            toName = flight.toName,
            color = flight.color
    )

    fun getFlight(): Flight? {
        // A single null field makes the whole route absent, so validate fails; the !! calls below
        // rely on this check.
        return if (fromCode == null || fromName == null || toCode == null || toName == null) {
            null
        } else {
            Flight(fromCode!!, fromName!!, toCode!!, toName!!, color)
        }
    }

    fun getPlaceholderFlight(): Flight {
        if (getFlight() != null) return getFlight()!!
        // Reached only when at least one field is null; e.g. with fromCode and fromName set but
        // toCode null, it returns a Flight whose missing parts are empty strings.
        return if (isArrivalSelected() || isDepartureSelected()) {
            Flight(
                    fromName = fromName.orEmpty(),
                    fromCode = fromCode.orEmpty(),
                    toName = toName.orEmpty(),
                    toCode = toCode.orEmpty(),
                    color = color
            )
        } else {
            // Neither end is complete here, so a fixed sample route is shown that still keeps the
            // element's own color.
            Flight(
                    fromCode = "VIE",
                    fromName = "Vienna International",
                    toCode = "LAX",
                    toName = "Los Angeles",
                    color = color
            )
        }
    }

    fun isArrivalSelected() : Boolean {
        return toName != null && toCode != null
    }

    fun isDepartureSelected() : Boolean {
        return fromName != null && fromCode != null
    }

    /**
     * Swaps codes and names together so each end stays paired; null values swap like any others.
     */
    fun switchFromAndToFields() {
        val tempCode = this.toCode
        this.toCode= this.fromCode
        this.fromCode = tempCode

        val tempName: String? = this.toName
        this.toName= this.fromName
        this.fromName = tempName
    }

    override fun validate(): Boolean {
        return getFlight() != null
    }
}
