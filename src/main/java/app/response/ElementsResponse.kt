/*
 * Wraps a non-null list of Element values in one field.
 */
package app.response

import com.evrolor.image.beans.Element

data class ElementsResponse(val elements: List<Element>)
