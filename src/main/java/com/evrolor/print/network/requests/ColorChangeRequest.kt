/*
 * Pairs an index with an Int color; both are private and fixed at construction.
 */
package com.evrolor.print.network.requests

class ColorChangeRequest(private val index: Int, private val color: Int)
