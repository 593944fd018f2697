package com.evrolor.common.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A country as the app lists it: its code (absent for search results until the server resolves
 * it), the name shown and its continent id (0 when not known). Parcelable, as the address screen
 * keeps the chosen country in its saved state.
 */
@Parcelize
data class Country(var code: String?, val name: String, var continentId: Int) : Parcelable
