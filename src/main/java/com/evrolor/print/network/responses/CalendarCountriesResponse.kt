/*
 * Holds the selected country string, the list of available countries and a list of holiday events.
 */
package com.evrolor.print.network.responses

import com.evrolor.common.bean.Country
import com.evrolor.print.beans.HolidayEvent

import java.util.ArrayList

class CalendarCountriesResponse(val selectedCountry: String, val availableCountries: ArrayList<Country>,
                                val holidayEvents: ArrayList<HolidayEvent>)
