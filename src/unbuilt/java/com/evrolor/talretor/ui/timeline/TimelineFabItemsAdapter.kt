/*
 * Supplies four fixed speed-dial items to the floating action button library, each built with an
 * icon, a label and a color. Item clicks are passed to the lambda given by the caller.
 */
package com.evrolor.talretor.ui.timeline

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.evrolor.talretor.R

import java.lang.ref.WeakReference

import uk.co.markormesher.android_fab.SpeedDialMenuAdapter
import uk.co.markormesher.android_fab.SpeedDialMenuItem

class TimelineFabItemsAdapter(
        mContext: Context,
        private val backgroundColor: Int,
        private val onMenuItemClickListener: (position: Int) -> Boolean
) : SpeedDialMenuAdapter() {

    /**
     * The context is held only weakly and is read once, while items is built during construction.
     */
    private val context: WeakReference<Context> = WeakReference(mContext)
    /**
     * If get() returns null, items falls back to an empty array, so getCount returns 0 and the
     * menu has no items.
     */
    private val items: Array<SpeedDialMenuItem> = context.get()?.let {
        arrayOf(
                SpeedDialMenuItem(it, R.drawable.ic_add_note, R.string.trip_entry_add_moment_to, ContextCompat.getColor(it, R.color.cobalt)),
                SpeedDialMenuItem(it, R.drawable.ic_add_flights, R.string.add_flight_title, ContextCompat.getColor(it, R.color.orchid)),
                SpeedDialMenuItem(it, R.drawable.ic_add_weather, R.string.add_weather_title, ContextCompat.getColor(it, R.color.like)),
                SpeedDialMenuItem(it, R.drawable.ic_add_stickers, R.string.sticker_title, ContextCompat.getColor(it, R.color.clementine))
        )
    } ?: arrayOf()

    override fun getCount(): Int = items.size
    override fun fabRotationDegrees(): Float = 0F
    /**
     * Returns whatever Boolean the caller's lambda gives for the clicked position.
     */
    override fun onMenuItemClick(position: Int): Boolean = onMenuItemClickListener(position)

    /**
     * Ignores the context passed in and returns the prebuilt item; position must lie in 0 until
     * getCount, or the array access throws.
     */
    override fun getMenuItem(context: Context, position: Int): SpeedDialMenuItem = items[position]
    /**
     * Falls back to white when an item has no background color.
     */
    override fun getBackgroundColour(position: Int): Int = items[position].backgroundColor ?: Color.WHITE

}
