/*
 * User info response that wraps a single UserInfoCountry in its country property.
 */
package com.evrolor.common.network.responses

data class UserInfoResponse(val country: UserInfoCountry)
