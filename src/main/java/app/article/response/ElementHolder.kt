/*
 * Wraps a single Element in a plain class, without data-class equality or copy.
 */
package app.article.response

import com.evrolor.image.beans.Element

class ElementHolder(val element: Element)
