/*
 * Response body holding the integer article id returned for a trip booking.
 */
package com.evrolor.talretor.network.model.response.trip

data class TripBookResponse(val articleId: Int)
