/*
 * Builds a string-keyed tracking map for a ProductSummary, adding a lowercased size for book
 * shapes when present and a shape name for supported types.
 */
package print.model

import android.annotation.SuppressLint
import common.UnknownViewTypeException
import java.util.HashMap
import java.util.Locale

@SuppressLint("DefaultLocale")
fun ProductSummary.getTrackingProperties(): Map<String, Any> {
  val properties = HashMap<String, Any>()
  (this is BookShape).also { isBook ->
    if (isBook) (this as BookShape).size?.let { properties["size"] = it.lowercase(Locale.getDefault()) }
  }
  return properties.also {
    // Ids 1, 2 and 3 give portrait, square and landscape; other ids throw IllegalStateException,
    // and other types throw UnknownViewTypeException, so no map is returned.
    it["shape"] = when (this) {
      is BookShape -> when (bookShapeId) {
        1 -> "portrait"
        2 -> "square"
        3 -> "landscape"
        else -> throw IllegalStateException("Unknown bookShapeId=$bookShapeId")
      }
      is BookShapeOption -> when (shapeId) {
        1 -> "portrait"
        2 -> "square"
        3 -> "landscape"
        else -> throw IllegalStateException("Unknown shapeId=$shapeId")
      }
      else -> throw UnknownViewTypeException("tracking properties are not implemented for type ${this.javaClass.simpleName}")
    }
  }
}
