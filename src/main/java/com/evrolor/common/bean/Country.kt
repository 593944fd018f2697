package com.evrolor.common.bean

/**
 * A country as the app lists it: its code (absent for search results until the server resolves
 * it), the name shown and its continent id (0 when not known).
 */
data class Country(var code: String?, val name: String, var continentId: Int)
