/*
 * Bundles an index, the elements to add and the element ids to delete.
 */
package app.model

import com.evrolor.image.beans.Element

class ElementChangeRequest(private val index: Int, private val addedElements: List<Element>, private val deletedElementIds: List<Int>)
