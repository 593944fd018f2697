/*
 * Holds element items to add together with a last-update value; the destination element id is
 * optional and defaults to null when omitted.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.elements.ElementItem

import java.util.ArrayList

class AddElementsRequest(private val lastUpdate: Long,
                         private val elements: ArrayList<ElementItem>,
                         private val destinationElementId: Int? = null)
