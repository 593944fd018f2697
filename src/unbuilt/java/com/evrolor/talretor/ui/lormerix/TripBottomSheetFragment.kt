/*
 * Bottom sheet that lists trips and lets the user pick one. A host passes itself in through
 * newInstance as the listener. The listener supplies all trips and the currently selected trip to
 * the adapter, and it receives the chosen trip, after which the sheet closes. The listener lives
 * only in a field, so a recreated sheet has none and closes itself during creation.
 */
package com.evrolor.talretor.ui.lormerix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.common.base.BaseActivity
import com.evrolor.talretor.adapter.AddEntryTripAdapter
import com.evrolor.talretor.databinding.BottomSheetTripBinding
import com.evrolor.talretor.db.entities.Trip

class TripBottomSheetFragment : BottomSheetDialogFragment(), AddEntryTripAdapter.OnItemClickListener {
    private lateinit var binding: BottomSheetTripBinding
    private var adapter: AddEntryTripAdapter? = null
    private var listener: TripBottomSheetFragmentListener? = null

    private lateinit var mActivity: Context

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Throws ClassCastException if the host context is not a BaseActivity.
        mActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has no listener, so it closes instead of showing.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetTripBinding.inflate(inflater, container, false)

        // The listener must be set through newInstance before the view is created; after the
        // fragment is recreated it is null and the sheet closes in onCreate.
        adapter = AddEntryTripAdapter(mActivity, listener!!.allTrips, this)
        // The adapter is told the current trip's localTripId so that it can mark that row.
        adapter!!.setSelectedTripId(listener!!.selectedTrip.localTripId)

        // Set up Recycler View
        binding.rvTrips.layoutManager = LinearLayoutManager(mActivity)
        binding.rvTrips.adapter = adapter
        return binding.root
    }

    override fun onItemClick(position: Int) {
        // The position indexes the adapter's own trips list, which is the list taken from
        // listener.allTrips when the view was created.
        listener!!.changeTrip(adapter!!.trips[position])
        dismiss()
    }

    interface TripBottomSheetFragmentListener {
        fun changeTrip(trip: Trip)
        val allTrips: ArrayList<Trip>
        val selectedTrip: Trip
    }


    companion object {
        /**
         * The listener is not written to the arguments bundle, so it survives only as long as this
         * fragment instance does.
         */
        fun newInstance(listener: TripBottomSheetFragmentListener): TripBottomSheetFragment {
            val fragment = TripBottomSheetFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
