/*
 * Base activity that gives print screens lazily resolved app services: an intent helper, the
 * Retrofit instance, the print API created from it, and an article helper. Each service is built
 * on its first access.
 */
package com.evrolor.print.ui

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.di.AppSubComponentProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.di.PrintSubComponentProvider
import com.evrolor.print.interfaces.ArticleHelper
import com.evrolor.print.network.IPrintAPI
import retrofit2.Retrofit

abstract class PrintActivity(layoutId: Int? = null) : BaseActivity(layoutId) {

    /**
     * Casts the app to the provider interface, so the first access throws ClassCastException if
     * the app does not implement it.
     */
    val intentHelper: IntentHelper by lazy {
        (provideApp() as AppSubComponentProvider).providesAppSubComponent().intentHelper
    }

    val retrofit: Retrofit by lazy {
        provideApp().retrofit()
    }

    val iPrintAPI: IPrintAPI by lazy {
        provideApp().retrofit().create(IPrintAPI::class.java)
    }

    val articleHelper: ArticleHelper by lazy {
        (provideApp() as PrintSubComponentProvider).providesPrintSubComponent().articleHelper
    }

}
