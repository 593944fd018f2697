package com.evrolor.common.bean

/**
 * A country as the app lists it: its code (absent for search results), the name shown and the
 * Google place id (0 when not known).
 */
data class Country(val code: String?, val name: String, val googleId: Int)
