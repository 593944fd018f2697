/*
 * Response body wrapping the list of remote trips a request returns.
 */
package com.evrolor.talretor.network.model.response.trip

import com.evrolor.talretor.network.entities.trip.RemoteTrip

class TripsResponse(val trips:List<RemoteTrip>)
