/*
 * Opens a user search screen for a trip, with the search filter given in the launching intent. The
 * presenter is created lazily on first use, which happens in onCreate. The fragment is attached to
 * the presenter before the filter type is set and before the fragment is added to the container.
 * After the activity is configured, it registers with the anonymous-login gate.
 */
package com.evrolor.talretor.ui.usersearch

import android.os.Bundle
import app.network.api.TalretorApi
import app.reminders.AppPrefs
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.addFragment
import app.ui.FragmentUtils
import usersearch.HiltBaseActivity
import usersearch.SearchMode
import usersearch.UserSearchPresenter
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.network.ICommonAPI
import javax.inject.Inject

class UserSearchActivity : HiltBaseActivity() {

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var spManager: AppPrefs

    @Inject
    lateinit var iCommonAPI: ICommonAPI

    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    /**
     * Both the view and the context arguments are this activity, and the fragment view is attached
     * separately in onCreate.
     */
    private val presenter: UserSearchPresenter by lazy {
        UserSearchPresenter(
            this,
            this,
            iTalretorAPI,
            iCommonAPI,
            spManager,
            anonymousController
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cleared bundle keeps saved fragments from being restored alongside the new one.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_user_search)
        val intent = intent
        // A missing trip id becomes 0, and a missing title extra gives a null tripGUID.
        val tripId = intent.getIntExtra(CommonConst.EXTRA_TRIP_ID, 0)
        val tripGUID = intent.getStringExtra(CommonConst.EXTRA_TRIP_TITLE)
        val userSearchFragment = UserSearchFragment.newInstance(tripId, tripGUID)
        presenter.attachView(userSearchFragment)
        // The filter extra must be a SearchMode; a missing or other value makes the cast throw.
        val mode = intent.getSerializableExtra(CommonConst.EXTRA_FILTER_TYPE) as SearchMode
        presenter.setFilterType(mode)
        supportFragmentManager.addFragment(userSearchFragment, ViewIds.container)
        FragmentUtils.configureActivity(this, true, true, false)
        anonymousController.register(this);
    }
}
