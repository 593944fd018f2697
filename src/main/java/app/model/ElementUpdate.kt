/*
 * Pairs one Element with a lastUpdate value; both fields are read-only.
 */
package app.model

import com.evrolor.image.beans.Element

class ElementUpdate(
    val lastUpdate: Long,
    val element: Element,
)
