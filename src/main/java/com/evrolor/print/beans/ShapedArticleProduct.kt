/*
 * Extends ArticleProduct with a shape id, an icon and a shape text built from an Android Context.
 */
package com.evrolor.print.beans

import android.content.Context

import androidx.annotation.StringRes

interface ShapedArticleProduct : ArticleProduct {
    fun shapeText(context: Context): String
    /**
     * The getter is annotated as returning a string resource id.
     */
    @get:StringRes
    val shapeIcon: Int
    val shapeId: Int
}
