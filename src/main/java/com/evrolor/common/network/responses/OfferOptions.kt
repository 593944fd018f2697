/*
 * Options attached to an Offer: a whole-number percentage and an expiration date stored as a Long.
 */
package com.evrolor.common.network.responses

data class OfferOptions(val percentage: Int, val expirationDate: Long)
