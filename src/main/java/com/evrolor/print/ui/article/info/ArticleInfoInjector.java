/*
 * Static setters that write a view-model factory and an IntentHelper straight into an
 * ArticleInfoActivity's fields, each one overwriting the field it targets.
 */
package com.evrolor.print.ui.article.info;

import com.evrolor.common.helpers.IntentHelper;

public abstract class ArticleInfoInjector
{
    public static void setPresenter(ArticleInfoActivity fragment, ArticleInfoScreenViewModel.AssistedFactory
            navigator)
    {
        fragment.articleInfoScreenViewModelFactory = navigator;
    }

    public static void setHelper(ArticleInfoActivity activity, IntentHelper helper)
    {
        activity.intentHelper = helper;
    }
}
