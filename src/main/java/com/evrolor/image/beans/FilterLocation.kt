/*
 * Wraps a nullable Google Maps LatLngBounds area used as a location filter.
 */
package com.evrolor.image.beans

import com.google.android.gms.maps.model.LatLngBounds

data class FilterLocation(var data: LatLngBounds?)
