/*
 * Pairs a lastUpdate value with the inscription text; both are public and read-only.
 */
package com.evrolor.print.network.requests

class InscriptionRequest(val lastUpdate: Long, val inscription: String)
