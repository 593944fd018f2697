package app.location

import android.location.Address

/**
 * The name a place is shown with: its town, or the country where the address has no town.
 */
fun Address.toPlaceName(): String? = locality ?: countryName
