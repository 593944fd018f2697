/*
 * Wraps one ArticleConfiguration; as a plain class it compares by identity.
 */
package app.article.response

import print.model.ArticleConfiguration

class ConfigHolder(val config: ArticleConfiguration)
