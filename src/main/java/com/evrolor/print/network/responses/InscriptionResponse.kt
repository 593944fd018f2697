/*
 * Inscription response with the article configuration and a maxLength that defaults to 0.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ArticleConfiguration

class InscriptionResponse(val config: ArticleConfiguration, val maxLength: Int = 0) {
}
