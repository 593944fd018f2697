/*
 * Keeps a PrintApi and a private UiState holder for ArticleInfo, which initState prepares when the
 * view model is constructed.
 */
package com.evrolor.print.ui.article.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2

import api.PrintApi

import article.ArticleInfo

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.initState

class ArticleInfoViewModel(
    private val printAPI: PrintApi
): ViewModel() {
    private val articleInfo = h0_2<UiState<ArticleInfo>>().apply { initState() }
}
