/*
 * Wraps a single private index that Kotlin code can't read back once the object is built.
 */
package com.evrolor.print.network.requests

class CalendarShuffleRequest(private val index: Int)
