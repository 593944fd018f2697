/*
 * Holds an index with optional added element items and optional deleted element ids; either list
 * may be null.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.elements.ElementItem

import java.util.ArrayList

class CalendarElementsRequest(private val index: Int,
                              private val addedElements: ArrayList<ElementItem>?,
                              private val deletedElementIds: List<Int>?)
