/*
 * Wraps a list of RemoteTrip values returned for followed trips.
 */
package com.evrolor.talretor.network.model.response.trip

import com.evrolor.talretor.network.entities.trip.RemoteTrip

data class FollowingTripsResponse(val trips: List<RemoteTrip>)
