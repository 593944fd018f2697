/*
 * Runs the autocomplete search and the navigation behind the explore search view. Each query first
 * cancels any request still in flight. It then clears the view for empty input, or enqueues a
 * Retrofit call and passes a successful body to the view while that view is active. The presenter
 * registers itself with the view in its constructor. The navigation methods start detail or
 * profile activities with string extras.
 */
package com.evrolor.talretor.ui.exploresearch

import android.content.Intent
import android.text.TextUtils

import com.evrolor.common.bean.UserItem
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.talretor.network.model.response.trip.ExploreAutocompleteResponse
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.exploredetail.ExploreDetailActivity
import com.evrolor.talretor.ui.userprofile.UserProfileActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExploreSearchPresenter(private val activity: ExploreSearchActivity,
                             private val taskView: ExploreSearchContract.View) : ExploreSearchContract.Presenter {
    /**
     * Holds only the latest request so the next query can cancel it. A cancelled Retrofit call
     * reports through onFailure, which ignores it, so stale responses are dropped.
     */
    private var call: Call<ExploreAutocompleteResponse>? = null

    init {
        // The view must already exist, because it receives this presenter during construction.
        taskView.setPresenter(this)
    }

    override fun start() {
        // No-op
    }

    override fun searchExplore(filter: String?) {
        call?.run {
            cancel()
        }

        // A null or "" filter clears the view without a network call.
        if (TextUtils.isEmpty(filter)) {
            taskView.fetchExploreSearchResult("", null, null)
            return
        }

        call = RestClient.getInstance(activity)
                .talretorAPI
                .getExploreAutocomplete(filter)

        call?.enqueue(object : Callback<ExploreAutocompleteResponse> {
            override fun onResponse(call: Call<ExploreAutocompleteResponse>, response: Response<ExploreAutocompleteResponse>) {
                // An unsuccessful status, or a view that is no longer active, leaves the previous
                // results on screen.
                if (response.isSuccessful && taskView.isActive) {
                    // The keyword sent is the filter captured for this request. For example, a
                    // reply to "ro" shows "ro" even after more typing, unless that request was
                    // cancelled first.
                    taskView.fetchExploreSearchResult(filter ?: "", response.body()?.getCategories(), response.body()?.users)
                }
            }

            override fun onFailure(call: Call<ExploreAutocompleteResponse>, throwable: Throwable) {
                // No-op
            }
        })
    }

    override fun goToCategoryDetail(key: String, title: String) {
        // The tap is tracked before the detail screen is launched.
        activity.trackingHelper().trackEvent("button", "explore_category_place")
        val intent = Intent(activity, ExploreDetailActivity::class.java)
        intent.putExtra("extra_explore_category_key", key)
        intent.putExtra("extra_explore_category_title", title)
        activity.startActivity(intent)
    }

    override fun goToUserProfile(userItem: UserItem) {
        val intent = Intent(activity, UserProfileActivity::class.java)
        // The user object is not put in the intent itself. The value returned by
        // IntentDataHolder.putData is stored under "extra_user".
        intent.putExtra("extra_user", IntentDataHolder.putData(userItem))
        activity.startActivity(intent)
    }

    override fun hasResult(): Boolean {
        return false
    }

    override fun performResult() {
    }

    override fun setResult(requestCode: Int, data: Intent?) {
        // No-op
    }
}
