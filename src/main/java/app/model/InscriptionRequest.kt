/*
 * Pairs an inscription string with a lastUpdate long, compared by value.
 */
package app.model

data class InscriptionRequest(
  val lastUpdate: Long,
  val inscription: String
)
