/*
 * Declares the view and presenter pair for the explore screen. The view shows request progress and
 * receives explore categories. The presenter loads those categories, keeps an activity result and
 * opens category detail, search and timeline screens.
 */
package com.evrolor.talretor.ui.explore

import android.content.Intent

import com.evrolor.common.base.BasePresenter
import com.evrolor.common.base.BaseView
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.ExploreCategory

import java.util.ArrayList

/**
 * This specifies the contract between the view and the presenter.
 */
interface ExploreContract {

    interface View : BaseView<Presenter> {

        fun requestInProgress()

        fun requestCompleted()

        /**
         * The category list passed in may be null.
         */
        fun fetchExploreCategories(categories: ArrayList<ExploreCategory>?)

    }

    interface Presenter : BasePresenter {

        fun hasResult(): Boolean

        fun setResult(requestCode: Int, data: Intent?)

        fun performResult()

        fun goToCategoryDetail(key: String, title: String)

        fun goToCategoryDetail(collection: ExploreCategory)

        fun goToExploreSearch()

        fun loadExploreCategories()

        fun goToTimeline(tripItem: TripItem?, tripId: Int)

    }

}
