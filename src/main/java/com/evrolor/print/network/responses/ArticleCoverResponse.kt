/*
 * Holds an article's cover page and configuration plus lists of fonts, font sizes and Int colors;
 * cover, config and colors are var, the rest are val.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ArticleConfiguration
import com.evrolor.print.beans.Font
import com.evrolor.print.beans.PageImpl

import java.util.ArrayList

class ArticleCoverResponse(
        var cover: PageImpl,
        var config: ArticleConfiguration,
        val fonts: ArrayList<Font>,
        val fontSizes: ArrayList<Double>,
        var colors: ArrayList<Int>)
