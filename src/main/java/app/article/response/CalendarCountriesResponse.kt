/*
 * Holds a selected country string together with the available countries and a list of holiday
 * events.
 */
package app.article.response

import com.evrolor.common.bean.Country
import print.model.HolidayEvent

data class CalendarCountriesResponse(
        val selectedCountry: String,
        val availableCountries: List<Country>,
        val holidayEvents: List<HolidayEvent>)
