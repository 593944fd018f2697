/*
 * Forwards each preview callback to every registered listener in registration order, so one
 * listener slot can serve many receivers.
 */
package com.evrolor.print.ui

import com.evrolor.print.beans.ProductionPage

class CompositeArticlePreviewListener<T: ProductionPage> : ArticlePreviewListener<T> {

    /**
     * Duplicates are allowed, and unregistering removes only the first matching entry.
     */
    private val listeners = ArrayList<ArticlePreviewListener<T>>()

    fun registerListener(listener: ArticlePreviewListener<T>) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: ArticlePreviewListener<T>) {
        listeners.remove(listener)
    }

    override fun initArticlePreview() {
        listeners.forEach { it.initArticlePreview() }
    }

    override fun updateArticlePreview(allPages: List<T>) {
        listeners.forEach { it.updateArticlePreview(allPages) }
    }
}
