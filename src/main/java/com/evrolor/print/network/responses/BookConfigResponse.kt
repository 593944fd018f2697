/*
 * Wraps a single ArticleConfiguration.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ArticleConfiguration

class BookConfigResponse(val config: ArticleConfiguration)
