/*
 * Pairs the explore search screen with its presenter. The view passes typed queries and result
 * taps to the presenter. The presenter sends results back through fetchExploreSearchResult, along
 * with the keyword they belong to.
 */
package com.evrolor.talretor.ui.exploresearch

import android.content.Intent

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.network.entities.ExploreCategory
import com.evrolor.talretor.network.entities.user.RemoteUser

import java.util.ArrayList

interface ExploreSearchContract {
    interface View : BaseView<Presenter> {
        /**
         * Either list may be null. An empty query is answered with a blank keyword and two null
         * lists, which clears the shown results.
         */
        fun fetchExploreSearchResult(keyword: String,
                                     categories: ArrayList<ExploreCategory>?,
                                     users: ArrayList<RemoteUser>?)
    }

    interface Presenter : BasePresenter {
        fun hasResult(): Boolean
        fun searchExplore(filter: String?)
        fun goToCategoryDetail(key: String, title: String)
        fun goToUserProfile(userItem: UserItem)
        fun performResult()
        fun setResult(requestCode: Int, data: Intent?)
    }
}
