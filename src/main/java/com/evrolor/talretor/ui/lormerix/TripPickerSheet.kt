package com.evrolor.talretor.ui.lormerix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.databinding.BottomSheetTripBinding
import triplist.TripListAdapter

/**
 * Bottom sheet listing trips and reporting the chosen one through Listener.
 */
class TripPickerSheet : BottomSheetDialogFragment(), TripListAdapter.Listener {

    private lateinit var mActivity: Context
    private lateinit var binding: BottomSheetTripBinding
    private var adapter: TripListAdapter? = null
    /**
     * The listener is held only in memory and not saved to arguments, so a sheet recreated after
     * process death or configuration change has a null listener and closes in onCreate.
     */
    private var listener: Listener? = null

    interface Listener {
        val trips: ArrayList<LocalTripItem>
        val selectedTrip: LocalTripItem
        fun onTripChosen(trip: LocalTripItem)
    }

    companion object {
        fun create(listener: Listener): TripPickerSheet {
            return TripPickerSheet().apply {
                this.listener = listener
            }
        }
    }

    override fun onTripSelected(trip: LocalTripItem) {
        // Dismisses right after reporting, so one tap picks a trip and closes the sheet.
        listener!!.onTripChosen(trip)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when hosted by anything other than a BaseActivity.
        mActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has no listener, so it closes instead of showing.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetTripBinding.inflate(inflater, container, false)
        adapter = TripListAdapter(mActivity, listener!!.trips, false, this)
        // Marks the currently selected trip so it stands out in the list.
        adapter!!.setSelectedTripId(listener!!.selectedTrip.id)
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onAddTripClicked() {
        // No action needed in this sheet
    }
}
