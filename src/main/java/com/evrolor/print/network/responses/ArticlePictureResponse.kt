/*
 * Wraps a single list of ArticlePictureItem entries.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.ArticlePictureItem

class ArticlePictureResponse(val pictures: List<ArticlePictureItem>)
