/*
 * Dagger subcomponent that exposes an ArticleHelper and is created through a Builder that takes no
 * arguments.
 */
package com.evrolor.print.di

import com.evrolor.print.interfaces.ArticleHelper
import dagger.Subcomponent

@Subcomponent
interface PrintSubComponent {
    fun getArticleHelper(): ArticleHelper

    @Subcomponent.Builder
    interface Builder {
        fun build(): PrintSubComponent
    }
}
