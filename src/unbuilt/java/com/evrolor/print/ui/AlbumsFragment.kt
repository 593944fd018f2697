/*
 * Shows picture albums as three swipeable tabs backed by smart album fragments, and tells the
 * hosting activity when the screen becomes visible or hidden. newInstance stores the single-mode
 * flag in the arguments. onViewCreated reads that flag to pick the first tab's album type, builds
 * the adapter once and attaches it to the pager and tab layout. onResume and onPause toggle the
 * host's album visibility through the listener captured in onAttach.
 */
package com.evrolor.print.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrolor.common.base.BaseFragment
import com.evrolor.image.interfaces.OnAlbumListener
import com.evrolor.image.ui.smartalbum.SmartAlbumFragment
import com.evrolor.image.ui.smartalbum.SmartAlbumPageAdapter
import com.evrolor.print.R
import kotlinx.android.synthetic.main.fragment_albums.*

class AlbumsFragment : BaseFragment() {

    // Kept across view recreation, so the tab fragments are built only on the first onViewCreated.
    private var adapter: SmartAlbumPageAdapter? = null

    private var listener: OnAlbumListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The listener stays null when the host does not implement OnAlbumListener, and the
        // visibility calls are then skipped.
        if (context != null && context is OnAlbumListener) {
            listener = context
        }
    }

    public override fun getIdentifier() = "PictureSourceChooser"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_albums, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActivity.supportActionBar?.title = getString(R.string.book_start_choose_source)

        if (adapter == null) {
            adapter = SmartAlbumPageAdapter(childFragmentManager, mActivity)

            // Single mode uses album type 3 instead of 0 for the first tab
            val fragmentAll = SmartAlbumFragment.newInstance(if (arguments?.getBoolean("extra_is_single") == true) 3 else 0)
            val fragmentPhones = SmartAlbumFragment.newInstance(1)
            val fragmentSocial = SmartAlbumFragment.newInstance(2)

            // Set order of albums
            adapter!!.setFragment(null, fragmentAll)
            adapter!!.setFragment(null, fragmentPhones)
            adapter!!.setFragment(null, fragmentSocial)
        }

        // With three tabs, this keeps every page alive instead of recreating it on swipes.
        vp_albums.offscreenPageLimit = 3
        vp_albums.adapter = adapter
        tl_album_type.setupWithViewPager(vp_albums)
    }

    override fun onResume() {
        super.onResume()
        listener?.setAlbumVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        listener?.setAlbumVisibility(false)
    }

    companion object {
        private const val TAG = "AlbumsFragment"

        fun newInstance(isSingleMode: Boolean = false): AlbumsFragment {
            val fragment = AlbumsFragment()

            val b = Bundle()
            b.putBoolean("extra_is_single", isSingleMode)
            fragment.arguments = b

            return fragment
        }
    }
}
