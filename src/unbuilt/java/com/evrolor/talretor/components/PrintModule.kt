/*
 * Print bindings that re-expose the injected BaseApplication as a plain Application for code
 * asking for that type, bind ArticleHelper to the JournalArticleHelper object, and register
 * PrintSubComponent with the graph.
 */
package com.evrolor.talretor.components

import android.app.Application
import com.evrolor.common.base.BaseApplication
import com.evrolor.talretor.helpers.JournalArticleHelper
import com.evrolor.print.di.PrintSubComponent
import com.evrolor.print.interfaces.ArticleHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(subcomponents = [PrintSubComponent::class])
class PrintModule {

    @Provides
    @Singleton
    fun providesApp(app: BaseApplication): Application {
        return app
    }

    @Provides
    @Singleton
    fun providesArticleHelper(): ArticleHelper {
        return JournalArticleHelper
    }
}
