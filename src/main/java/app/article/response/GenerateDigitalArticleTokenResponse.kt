/*
 * Wraps a single access token string in a data class with value equality.
 */
package app.article.response

data class GenerateDigitalArticleTokenResponse(val accessToken: String)
