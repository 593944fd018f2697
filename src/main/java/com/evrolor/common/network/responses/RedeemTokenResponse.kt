/*
 * Plain holder of two integer ids, userId and tripId, with no behavior.
 */
package com.evrolor.common.network.responses

class RedeemTokenResponse(val userId: Int, val tripId: Int)
