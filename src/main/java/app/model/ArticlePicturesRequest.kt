/*
 * Holds a lastUpdate long and a list of picture strings, both private to this class.
 */
package app.model

class ArticlePicturesRequest(
  private val lastUpdate: Long,
  private val pictures: List<String>
)
