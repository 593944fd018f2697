/*
 * Pager adapter that holds the smart-album fragments in insertion order and titles the tabs by
 * their index.
 */
package com.evrolor.image.ui.smartalbum

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.evrolor.image.R

class SmartAlbumPageAdapter(fm: FragmentManager, private val context: Context) :
    FragmentStatePagerAdapter(fm) {
    private val fragments: ArrayList<SmartAlbumFragment> = ArrayList()

    /**
     * A null index appends the fragment. Any other index replaces an existing slot and must be
     * below the current count, or the list throws.
     */
    fun setFragment(index: Int?, fragment: SmartAlbumFragment) {
        if (index == null) {
            fragments.add(fragment)
        } else {
            fragments[index] = fragment
        }
    }

    override fun getItem(position: Int): SmartAlbumFragment {
        return fragments[position]
    }

    override fun getCount() = fragments.size

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on a data change, so replaced
     * fragments appear.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Titles follow position only: 0 phone, 1 Facebook, 2 Instagram, and any later page gets an
     * empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.main_phone)
            1 -> context.getString(R.string.invite_facebook_title)
            2 -> context.getString(R.string.main_instagram)
            else -> ""
        }
    }
}
