/*
 * Callback contract for preparing and then refreshing a preview of production pages.
 */
package com.evrolor.print.ui

import com.evrolor.print.beans.ProductionPage

interface ArticlePreviewListener<T : ProductionPage> {
    fun initArticlePreview()
    fun updateArticlePreview(allPages: List<T>)
}
