/*
 * Holds the list of remote trips carried by a trip list response.
 */
package com.evrolor.talretor.network.model.response.trip

import com.evrolor.talretor.network.entities.trip.RemoteTrip

class TripListResponse(val trips: List<RemoteTrip>)
