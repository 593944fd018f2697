/*
 * Binds a list of trips, plus an optional trailing create row, to two view types. The adapter
 * keeps the selected trip's id and compares it with each trip's id during bind, so callers set the
 * id and then notify the adapter. Taps go out through Listener, either with the tapped trip or as
 * a request to add one.
 */
package triplist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.LayoutIds
import app.resources6.StringIds
import app.resources6.ViewIds
import app.ui.DimensionUtils
import com.evrolor.talretor.db.room.entities.LocalTripItem

/**
 * Lists trips for choosing one; the row of the selected trip is drawn in the trip's colour with a
 * white title. With showAddTrip a last row offers to create a new trip.
 */
class TripListAdapter(
    private val context: Context,
    private val trips: ArrayList<LocalTripItem>,
    private val showAddTrip: Boolean,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onTripSelected(trip: LocalTripItem)
        fun onAddTripClicked()
    }

    /**
     * Zero selects nothing unless a trip has id 0.
     */
    private var selectedTripId = 0

    /** Only stores the id; rows already on screen redraw when the adapter is notified. */
    fun setSelectedTripId(tripId: Int) {
        selectedTripId = tripId
    }

    /**
     * The create row adds one position after the trips. With 3 trips and showAddTrip, the count is
     * 4 and position 3 is TYPE_ADD.
     */
    override fun getItemCount(): Int = trips.size + if (showAddTrip) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < trips.size) TYPE_TRIP else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TRIP) {
            TripView(inflater.inflate(LayoutIds.item_add_entry_trip, parent, false))
        } else {
            AddTripView(inflater.inflate(LayoutIds.card_trip_add, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The create row returns here because it has no trip behind it. As a result,
        // trips[position] below is only reached for positions under trips.size.
        if (holder is AddTripView) {
            holder.title.setText(StringIds.my_trips_create_new_trip)
            holder.itemView.setOnClickListener { listener.onAddTripClicked() }
            return
        }
        val trip = trips[position]
        val view = holder as TripView
        ImageUtil.instanceFor(context).loadProfile(trip.pictureGuid, view.cover)
        view.title.text = trip.title
        // Both branches set background and text colour, because recycled rows keep the last bind.
        if (trip.id == selectedTripId) {
            // The trip's stored colour is turned into a hex string and parsed. Color.parseColor
            // throws IllegalArgumentException on a string it cannot read.
            view.item.setBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(trip.pictureColor)))
            view.title.setTextColor(ContextCompat.getColor(context, ColorResources.white))
        } else {
            view.item.background = ContextCompat.getDrawable(context, DrawableIds.button_transparent)
            view.title.setTextColor(ContextCompat.getColorStateList(context, ColorResources.color_black_white))
        }
        // The listener is set on every bind, so a recycled row reports the trip it now shows.
        view.itemView.setOnClickListener { listener.onTripSelected(trip) }
    }

    private class TripView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item: View = itemView.findViewById(ViewIds.ll_item_view)
        val cover: ImageView = itemView.findViewById(ViewIds.iv_trip_cover)
        val title: TextView = itemView.findViewById(ViewIds.tv_header_trip_title)
    }

    private class AddTripView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ViewIds.textView2)
    }

    /**
     * These are the values getItemViewType returns and onCreateViewHolder tests.
     */
    private companion object {
        const val TYPE_TRIP = 0
        const val TYPE_ADD = 1
    }
}
