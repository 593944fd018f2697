/*
 * Holds a banner's guid and key, with an optional action key.
 */
package com.evrolor.print.beans

data class Campaign(val bannerGuid: String, val key: String, val actionKey: String?)
