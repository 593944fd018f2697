/*
 * Holds the chosen option ids and a flag to also add to cart.
 */
package app.model

data class ArticleOptionsRequest(
    val selectedOptionIds: List<String>,
    val addToCart: Boolean,
)
