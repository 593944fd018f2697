/*
 * Shows a search field above a result list and forwards every text change to the presenter.
 * Results come back through fetchExploreSearchResult, which refills the adapter and redraws the
 * list. Tapping a category or user hides the keyboard, calls setResult on the presenter and then
 * asks it to navigate. The presenter is attached later through setPresenter. Until then, typing is
 * only logged.
 */
package com.evrolor.talretor.ui.exploresearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.evrolor.common.bean.UserItem
import com.evrolor.common.utils.Logjourni
import com.evrolor.talretor.adapter.ExploreSearchAdapter
import com.evrolor.talretor.databinding.FragmentExploreSearchBinding
import com.evrolor.talretor.fragments.TalretorBaseFragment
import com.evrolor.talretor.network.entities.ExploreCategory
import com.evrolor.talretor.network.entities.user.RemoteUser

import java.util.ArrayList

class ExploreSearchFragment : TalretorBaseFragment(), ExploreSearchContract.View, ExploreSearchAdapter.OnSearchClickListener {
    private lateinit var mBinding: FragmentExploreSearchBinding
    private var mPresenter: ExploreSearchContract.Presenter? = null
    private var mAdapter: ExploreSearchAdapter? = null
    override val identifier: String? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): android.view.View? {
        mBinding = FragmentExploreSearchBinding.inflate(inflater, container, false)

        mActivity.setSupportActionBar(mBinding.toolbarSearch)
        mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // If the view is recreated while this fragment instance survives, the existing adapter is
        // kept, so earlier results stay visible.
        mAdapter = mAdapter ?: ExploreSearchAdapter(mActivity, this)

        mBinding.rvExploreSearchResult.layoutManager = LinearLayoutManager(mActivity)
        mBinding.rvExploreSearchResult.adapter = mAdapter

        // Expands the search view so the field is open and editable straight away instead of
        // showing as an icon.
        mBinding.svExplore.isIconified = false

        mBinding.svExplore.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting only dismisses the keyboard, because the search already runs on each
                // text change.
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // searchExplore returns Unit, which is never null, so the log line runs only while
                // mPresenter is still null.
                mPresenter?.searchExplore(newText) ?: Logjourni.d("ExploreSearchFragment", "Views are loading..")
                return true
            }
        })

        mBinding.svExplore.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // Closing an empty search leaves the screen
                if (mBinding.svExplore.query.isEmpty()) {
                    hideKeyboard()
                    mActivity.finish()
                }
                // Returning true replaces the SearchView's default close behaviour of clearing and
                // collapsing. With a non-empty query, closing therefore does nothing.
                return true
            }
        })

        mBinding.svExplore.setOnClickListener {
            // Re-expands the field if it has been collapsed to an icon.
            mBinding.svExplore.isIconified = false
        }

        return mBinding.root
    }

    override fun setPresenter(presenter: ExploreSearchContract.Presenter) {
        mPresenter = presenter
    }

    override fun onUserFollowClick(user: RemoteUser?) {
    }

    override fun onUserUnfollowClick(user: RemoteUser?) {
    }

    override fun fetchExploreSearchResult(keyword: String,
                                          categories: ArrayList<ExploreCategory>?,
                                          users: ArrayList<RemoteUser>?) {
        // The categories, users and keyword are all replaced before one full refresh. A null list
        // is handed to the adapter as it is.
        mAdapter?.setCategories(categories)
        mAdapter?.setUsers(users)
        mAdapter?.setSearchKeyword(keyword)
        mAdapter?.notifyDataSetChanged()
    }

    private fun hideKeyboard() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mBinding.svExplore.windowToken, 0)
    }

    override fun onDestinationResultClick(category: ExploreCategory) {
        hideKeyboard()

        mPresenter?.setResult(2000, null)
        mPresenter?.goToCategoryDetail(category.key, category.title)
    }

    override fun onUserResultClick(user: RemoteUser) {
        hideKeyboard()

        mPresenter?.setResult(2000, null)
        // goToUserProfile takes a UserItem, so this cast requires the tapped RemoteUser to be one.
        // Otherwise it throws ClassCastException.
        mPresenter?.goToUserProfile(user as UserItem)
    }

    companion object {
        fun newInstance(): ExploreSearchFragment {
            return ExploreSearchFragment()
        }
    }
}
