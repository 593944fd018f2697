/*
 * Shows a list of stamp images in a RecyclerView and reports long presses, with the stamp's
 * position and country code, to an optional listener. Each picture is loaded by its guid through
 * an ImageUtil obtained from the Hilt application graph. Callers fill the public stamps list
 * directly.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import app.mvi.ImageUtilProvider
import dagger.hilt.android.EntryPointAccessors
import app.resources6.LayoutIds
import app.resources6.ViewIds
import com.evrolor.talretor.network.entities.trip.Stamp

class StampAdapter(
    private val context: Context,
    private val listener: StampListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val stamps: ArrayList<Stamp> = ArrayList()

    /**
     * Resolved on first use from the application context, so the first bind pays the lookup cost.
     */
    private val imageUtil: ImageUtil by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, ImageUtilProvider::class.java).imageUtil
    }

    override fun getItemCount(): Int {
        return stamps.size
    }

    fun bindStamp(holder: StampViewHolder, position: Int) {
        val stamp = stamps[position]

        imageUtil.loadStamp(stamp.pictureGuid, holder.imageView)
        // The listener is fixed per adapter, so every row takes the same branch.
        if (listener == null) {
            holder.imageView.isClickable = false
        } else {
            // The position is captured at bind time; returning false leaves the long press
            // unconsumed.
            holder.imageView.setOnLongClickListener {
                val countryCode = stamp.countryCode
                listener.onStampLongPressed(position, countryCode)

                false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.card_stamp, parent, false)
        return StampViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates StampViewHolder.
        bindStamp(holder as StampViewHolder, position)
    }

    interface StampListener {
        fun onStampLongPressed(position: Int, countryCode: String)
    }

    inner class StampViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView

        init {
            imageView = itemView.findViewById(ViewIds.iv_stamp)
        }
    }
}
