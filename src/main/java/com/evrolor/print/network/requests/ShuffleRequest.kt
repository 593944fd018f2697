/*
 * Pairs a lastUpdate value with a page index; both are private and set once.
 */
package com.evrolor.print.network.requests

class ShuffleRequest(private val lastUpdate: Long, private val pageIndex: Int)
