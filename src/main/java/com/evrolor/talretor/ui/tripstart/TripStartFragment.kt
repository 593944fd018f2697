/*
 * Shows the trip category choices. It forwards each tap to the host activity, which must implement
 * TripItemListener or onAttach throws. The binding gets this fragment as its viewModel. A category
 * tap logs an analytics event and then calls onTripItemSelected. The create action calls the
 * host's onRetry, which in TripStartActivity opens the picture chooser.
 */
package com.evrolor.talretor.ui.tripstart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TripStartFragmentBinding
import app.resources6.StringIds
import app.ui4.BaseTripStartFragment
import app.ui4.TripItemListener
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem

class TripStartFragment : BaseTripStartFragment() {

    lateinit var binding: TripStartFragmentBinding
    /**
     * This is set in onAttach, so any method that uses it needs the fragment to be attached.
     */
    lateinit var listener: TripItemListener

    override val screenName: String
        get() = Const.ANALYTICS_VALUE_SCREEN_TRIP_START

    fun onCategorySelected(category: TripItem.Category) {
        // The category's id is appended to the text to form the event name, e.g. "trip_category_5".
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, "trip_category_" + category.id)
        listener.onTripItemSelected(category)
    }

    fun onCreateClicked() {
        // This reuses the listener's retry callback. The host decides what happens next.
        listener.onRetry()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is TripItemListener) {
            context
        } else {
            throw RuntimeException("$context must implement TripStartListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TripStartFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(this)
        val ab = mActivity.supportActionBar
        // The title is set on the host's action bar each time the view is created. If the host has
        // no action bar, this is skipped.
        ab?.setTitle(getString(StringIds.trip_settings_create_title))
        return binding.root
    }

    companion object {
        fun newInstance(): TripStartFragment {
            return TripStartFragment()
        }
    }
}
