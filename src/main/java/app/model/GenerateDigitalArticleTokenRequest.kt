/*
 * Wraps one ViewMode value as the accessType of a data class.
 */
package app.model

data class GenerateDigitalArticleTokenRequest(
  val accessType: ViewMode
)
