/*
 * Holds Elements with lastUpdate; pageIndex defaults to null when no page is given.
 */
package app.model

import com.evrolor.image.beans.Element

class ElementsRequest(
    private val lastUpdate: Long,
    private val elements: List<Element>,
    private val pageIndex: Int? = null,
)
