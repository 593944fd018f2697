/*
 * Lists trips in a RecyclerView, optionally preceded by an "add photos" tile, with one layout for
 * both kinds. The constructor wraps the given trips into a private sealed-type list, putting the
 * tile first when showAddPhotos is true. Each position binds as either a trip or the tile. The
 * trip whose id equals selectedTripId is drawn highlighted in its own picture color, and taps go
 * to TripActionListener. The image loader is looked up through ComponentResolver on each trip
 * bind.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.componentlookup.ComponentResolver
import app.databinding.AddEntryTripItemBinding
import app.image.glide.ImageUtil
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.ui.DimensionUtils

/**
 * Adapter for displaying a list of trips.
 *
 * @param mContext The context used for accessing resources.
 * @param trips The list of trips to be displayed.
 *
 */
class TripsAdapter(
    private val mContext: Context,
    trips: ArrayList<LocalTripItem>,
    showAddPhotos: Boolean,
    private val mListener: TripActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TripActionListener {
        fun onTripSelected(trip: LocalTripItem)
        fun onAddPhotosClick()
    }

    private sealed class TripListItem {
        data class Trip(val trip: LocalTripItem) : TripListItem()
        object AddPhotosItem : TripListItem()
    }

    /**
     * Built once in init as a new list of wrappers, so later changes to the caller's list do not
     * show here.
     */
    private val trips: ArrayList<TripListItem>
    /**
     * Changing this does not refresh rows by itself; the adapter must be notified so bindTrip
     * reruns. The initial 0 marks any trip with id 0 as selected.
     */
    var selectedTripId: Int = 0

    init {
        this.trips = arrayListOf()
        // With the tile, positions shift by one: input trip i sits at position i + 1, e.g. two
        // trips give an item count of 3.
        if (showAddPhotos) {
            this.trips.add(TripListItem.AddPhotosItem)
        }
        this.trips.addAll(trips.map { oldItem -> TripListItem.Trip(oldItem) })
    }

    /**
     * A single view type serves both kinds, so every holder is a TripViewHolder and can be rebound
     * as either.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AddEntryTripItemBinding = AddEntryTripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tripViewHolder: TripViewHolder = holder as TripViewHolder
        when (val holderItem = trips[position]) {
            is TripListItem.Trip -> tripViewHolder.bindTrip(holderItem.trip, mListener)
            is TripListItem.AddPhotosItem -> tripViewHolder.bindAddPhotos(mListener)
        }
    }

    override fun getItemCount(): Int = trips.size

    /**
     * ViewHolder class for an item view in the trips RecyclerView.
     *
     * @param binding The binding object for the view item layout.
     *
     */
    private inner class TripViewHolder(private val binding: AddEntryTripItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Binds an [LocalTripItem] to the ViewHolder.
         *
         * @param trip The trip item to be bound to the ViewHolder.
         *
         */
        fun bindTrip(trip: LocalTripItem, mListener: TripActionListener) {
            // Each bind asks ComponentResolver for an ImageUtilProvider on the application
            // context; the result is cast, so the resolved component must implement that
            // interface.
            val imageUtil = (ComponentResolver.resolve(mContext.applicationContext, ImageUtilProvider::class.java)
                    as ImageUtilProvider).imageUtil
            imageUtil.loadProfilePlaceholder(trip.pictureGuid, binding.ivTripCover)
            binding.titleText.text = trip.title
            // The content background comes from trip.pictureColor turned into a color string;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            binding.contentLayout.setBackgroundColor(Color.parseColor(DimensionUtils.toColorString(trip.pictureColor)))

            // Both branches set background and text color, so a recycled view never keeps the
            // previous row's highlight.
            if (trip.id == selectedTripId) {
                binding.itemView.setBackgroundColor(Color.parseColor(DimensionUtils.toColorString(trip.pictureColor)))
                binding.titleText.setTextColor(ContextCompat.getColor(mContext, ColorResources.white))
            } else {
                binding.itemView.setBackground(ContextCompat.getDrawable(mContext, DrawableIds.button_transparent))
                binding.titleText.setTextColor(ContextCompat.getColorStateList(mContext, ColorResources.color_black_white))
            }

            binding.itemView.setOnClickListener { mListener.onTripSelected(trip) }
        }

        fun bindAddPhotos(mListener: TripActionListener) {
            // The tile uses a fixed icon, a sea-green content background and the select-photos
            // title; its row background and text color match an unselected trip.
            binding.ivTripCover.setImageResource(DrawableIds.ic_add_photos)
            ImageViewCompat.setImageTintList(binding.ivTripCover, ContextCompat.getColorStateList(mContext, ColorResources.color_black_white))
            binding.contentLayout.setBackgroundColor(ContextCompat.getColor(mContext, ColorResources.sea_green))
            binding.titleText.text = mContext.getString(StringIds.book_cover_select_photos)
            binding.itemView.setBackground(ContextCompat.getDrawable(mContext, DrawableIds.button_transparent))
            binding.titleText.setTextColor(ContextCompat.getColorStateList(mContext,  ColorResources.color_black_white))
            binding.itemView.setOnClickListener {
                mListener.onAddPhotosClick()
            }
        }
    }

    /**
     * Lookup key passed to ComponentResolver in bindTrip; the resolved component supplies the
     * ImageUtil used for trip covers.
     */
    interface ImageUtilProvider {
        val imageUtil: ImageUtil
    }
}
