/*
 * Pairs a lastUpdate value with one ElementItem; both are public and read-only.
 */
package com.evrolor.print.network.requests

import com.evrolor.print.beans.elements.ElementItem

class EditElementRequest(val lastUpdate: Long, val element: ElementItem)
