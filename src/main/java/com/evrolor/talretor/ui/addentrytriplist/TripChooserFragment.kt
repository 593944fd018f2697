/*
 * Shows the trips a user can pick when adding entries, and what happens on a pick depends on the
 * presenter's source. The presenter is passed in through setPresenter or attachPresenter and must
 * be set before onCreateView, which reads its trips and source to build the TripAdapter and decide
 * which buttons appear. The adapter reports taps back through the Listener callbacks. While the
 * fragment is resumed, a non-exported receiver listens for book-order trip updates and opens the
 * order-article screen for the local trip id they carry.
 */
package com.evrolor.talretor.ui.addentrytriplist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.addentry.AddEntrySource
import app.media.addentry.AddEntryTripListView
import app.media.addentry.HiltAddEntryTripListFragment
import app.media.addentry.ImportTaskView
import triplist.TripListAdapter as TripAdapter
import app.base.BaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.databinding.AddEntryTripListBinding
import app.print.utils.OrderBookNavigator
import app.resources6.StringIds
import javax.inject.Inject

class TripChooserFragment : HiltAddEntryTripListFragment(),ImportTaskView,
    TripAdapter.Listener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a callback that runs after the view is
     * gone would throw at its !!.
     */
    private var binding: AddEntryTripListBinding? = null

    @Inject
    lateinit var bookUtils: OrderBookNavigator

    /**
     * Every use dereferences it with !!, so it must be attached before any lifecycle method or
     * callback that reads it.
     */
    private var presenter: AddEntryTripListView? = null
    private var adapter: TripAdapter? = null

    override fun setPresenter(presenter: AddEntryTripListView) {
        this.presenter = presenter
    }

    override fun attachPresenter(presenter: Any) {
        // Any argument that is not an AddEntryTripListView throws ClassCastException here.
        this.setPresenter(presenter as AddEntryTripListView)
    }

    override fun refreshPresenter() {
        presenter!!.showEmptyState()
    }

    /** The add-trip row asks for a new trip, as refreshPresenter does. */
    override fun onAddTripClicked() {
        refreshPresenter()
    }

    /**
     * COLLECTION_SUBMIT keeps the user here, marks the tapped trip and shows the add button.
     * ORDER_ARTICLE goes straight to the order-article screen with the item's tripId and
     * localTripId. Every other source passes the item to presenter.addTrip.
     */
    override fun onTripSelected(tripItem: LocalTripItem) {
        val source = presenter!!.source
        if (source === AddEntrySource.COLLECTION_SUBMIT) {
            binding!!.addButton.visibility = View.VISIBLE
            adapter!!.setSelectedTripId(tripItem.id)
            // Rebinds every row so that the new selected id is drawn.
            adapter!!.notifyDataSetChanged()
            presenter!!.selectTrip(tripItem.id)
        } else if (presenter!!.source === AddEntrySource.ORDER_ARTICLE) {
            bookUtils.navigateToOrderArticle(
                mActivity,
                tripItem.tripId,
                tripItem.localTripId
            )
        } else {
            presenter!!.addTrip(tripItem)
        }
    }

    fun onTripListClicked() {
        presenter!!.showTripList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves it to the fragment manager to place the returned
        // root in the container.
        binding = AddEntryTripListBinding.inflate(inflater, container, false)

        binding!!.setPresenter(this)
        binding!!.toolbar.setTitle(getString(StringIds.trip_table_title))

        // Makes the toolbar the activity's action bar, so supportActionBar below is non-null and
        // can show the up arrow.
        mActivity.setSupportActionBar(binding!!.toolbar)

        val actionBar = mActivity.supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        //setup recycler view
        adapter = TripAdapter(
            mActivity,
            presenter!!.trips,
            presenter!!.source === AddEntrySource.ORDER_ARTICLE,
            this
        )
        adapter!!.setSelectedTripId(presenter!!.tripCount)
        val recyclerView = binding!!.tripList
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter

        // DEFAULT shows the floating button. COLLECTION_SUBMIT wires the add button, which
        // onTripSelected reveals, to refreshList. Other sources get neither.
        if (presenter!!.source === AddEntrySource.DEFAULT) {
            binding!!.fab.visibility = View.VISIBLE
        } else if (presenter!!.source === AddEntrySource.COLLECTION_SUBMIT) {
            binding!!.addButton.setOnClickListener(View.OnClickListener{
                presenter!!.refreshList()
            })

        }

        return binding!!.root
    }

    override fun onDestroy() {
        presenter!!.showError()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override val screenName: String
        get() = Const.ANALYTICS_VALUE_SCREEN_TRIP_CHOOSER

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so that case is caught
        // and only logged.
        try {
            mActivity.unregisterReceiver(tripUpdateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(requireActivity(),tripUpdateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private val tripUpdateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Broadcasts are ignored until a presenter is attached, and only the book-order
                // trip update action is acted on.
                if (presenter != null) {
                    if (CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE == intent.action) {
                        // The context is cast to BaseActivity. The call passes 0 for the trip id
                        // and the extra's local trip id, which is 0 when the extra is absent.
                        bookUtils.navigateToOrderArticle(
                            context as BaseActivity,
                            0,
                            intent.getIntExtra(
                                CommonConst.EXTRA_LOCAL_TRIP_ID,
                                0
                            )
                        )
                    }
                }
            }
        }

    companion object {
        fun newInstance(): TripChooserFragment {
            return TripChooserFragment()
        }
    }
}
