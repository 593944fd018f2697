/*
 * Response holding the list of Offer objects, each with its type code and options.
 */
package com.evrolor.common.network.responses

data class UserOffersResponse(val offers: List<Offer>)
