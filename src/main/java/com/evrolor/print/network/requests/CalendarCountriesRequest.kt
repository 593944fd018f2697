/*
 * Holds one selected country code, which may be null.
 */
package com.evrolor.print.network.requests

class CalendarCountriesRequest(private val selectedCountryCode: String?)
