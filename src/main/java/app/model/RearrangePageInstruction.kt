/*
 * Pairs a source page index with a destination page index as private properties.
 */
package app.model

data class RearrangePageInstruction(
  private val takePageFromIndex: Int,
  private val movePageToIndex: Int
)
