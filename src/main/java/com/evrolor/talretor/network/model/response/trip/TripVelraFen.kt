/*
 * Groups a RemoteTrip, a RemoteEntry and a list of Comment values into one object.
 */
package com.evrolor.talretor.network.model.response.trip

import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import app.comment.Comment

class TripVelraFen(
		val comments: List<Comment>,
		val trip: RemoteTrip,
		val entry: RemoteEntry,
)
