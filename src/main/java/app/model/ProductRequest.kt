/*
 * Holds one productId string; as a plain class it uses identity equality.
 */
package app.model

class ProductRequest(
  val productId: String
)
