/*
 * Shows a list of stamp images, loading each one by its pictureGuid through ImageUtil. A long
 * press on a stamp reports that stamp's countryCode. The list lives in mStamps, which callers
 * replace directly.
 */
package com.evrolor.talretor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.network.entities.trip.Stamp

class StampAdapter(internal val mContext: Context,
                   internal val mListener: OnStampClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter. The list starts empty, so getItemCount
     * returns 0 until a list is assigned.
     */
    var mStamps = listOf<Stamp>()

    class StampViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ivStamp: ImageView = itemView.findViewById(R.id.iv_stamp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.card_stamp, parent, false)
        return StampViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stampViewHolder = holder as StampViewHolder
        val stamp = mStamps.get(position)

        ImageUtil.getInstance(mContext).loadPictureIntoViewStamp(stamp.pictureGuid, stampViewHolder.ivStamp)
        stampViewHolder.ivStamp.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                // With a null listener, a long press does nothing here.
                mListener?.onLongClick(stamp.countryCode)
                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling may still follow it.
                return false
            }
        })
    }

    override fun getItemCount(): Int {
        return mStamps.size
    }

    interface OnStampClickListener {
        fun onLongClick(countryCode: String)
    }
}
