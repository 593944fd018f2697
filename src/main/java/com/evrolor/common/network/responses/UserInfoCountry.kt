/*
 * Country part of the user info: its code and whether a GDPR requirement applies.
 */
package com.evrolor.common.network.responses

data class UserInfoCountry(val code: String, val hasGDPRRequirement: Boolean)
