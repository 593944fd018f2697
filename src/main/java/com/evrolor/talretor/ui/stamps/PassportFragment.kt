/*
 * Shows a profile's stamps from a StampsScreen presenter and lets the own profile add or remove
 * them. The presenter arrives through attachPresenter and has to be set before onCreateView, which
 * inflates the binding and then calls start. Start leads to refreshView, which builds the adapter
 * and grid; bindStamps then copies the presenter's texts and list into them. The presenter owns
 * the stamp list. The fragment only redraws it after presenter callbacks and sends a stamp picked
 * in another screen back to the presenter.
 */
package com.evrolor.talretor.ui.stamps

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.StampsFragmentBinding
import app.resources6.StringIds
import app.share2.PluralFormatter
import app.stamps.HiltStampsFragmentBase
import app.stamps.StampsFragmentView
import app.stamps.StampsScreen
import app.ui.DeviceUtils
import app.ui.DimensionUtils
import app.ui2.StampAdapter
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.trip.Stamp

/**
 * The passport page: how many countries the profile has stamped, the share of the world they make
 * and the stamps in a grid. On the own profile a stamp is added with the button (a country picked
 * in DestinationActivity) and removed with a long press.
 */
class PassportFragment : HiltStampsFragmentBase(), StampsFragmentView, StampAdapter.StampListener {

    /**
     * Set in onCreateView. refreshView and bindStamps read it, so a presenter callback must not
     * arrive before the view exists.
     */
    private lateinit var binding: StampsFragmentBinding
    /**
     * Stays null until attachPresenter runs. Every use goes through a null check, so calls made
     * before that do nothing.
     */
    private var presenter: StampsScreen? = null
    private var adapter: StampAdapter? = null

    override val screenName: String
        get() = Const.ANALYTICS_VALUE_SCREEN_PASSPORT

    /**
     * Takes the presenter as Any and casts it, so an object that is not a StampsScreen throws
     * ClassCastException here.
     */
    override fun attachPresenter(presenter: Any) {
        this.presenter = presenter as StampsScreen
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StampsFragmentBinding.inflate(inflater, container, false)
        binding.setListener(this)
        binding.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        // Starting only after the binding is assigned lets start's refreshView use it. Without an
        // attached presenter nothing starts and the page stays empty.
        presenter?.start()
        return binding.root
    }

    /** Called by start: binds the profile's colour, the counts and the grid. */
    override fun refreshView() {
        val presenter = presenter ?: return
        val profile = presenter.profile
        // Color.parseColor throws IllegalArgumentException if the hex string from DimensionUtils
        // is not a colour it accepts.
        binding.container.setBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(profile.coverColor)))

        // The flag comes from the arguments set in newInstance. requireArguments throws
        // IllegalStateException if the fragment was made without them.
        val isMyProfile = requireArguments().getBoolean(Const.EXTRA_IS_MY_PROFILE)
        // Only the own profile can change its stamps, and only while online.
        adapter = StampAdapter(mActivity, if (isMyProfile && DeviceUtils.isOnline(mActivity)) this else null)
        // The button is shown even offline; onAddButtonClicked then shows the offline toast.
        binding.fab.visibility = if (isMyProfile) View.VISIBLE else View.GONE

        // At least two columns, otherwise one per 170 dp of screen width.
        val spanCount = Math.max(2, resources.displayMetrics.widthPixels / DimensionUtils.dpToPx(mActivity, 170))
        binding.rvStamps.layoutManager = GridLayoutManager(mActivity, spanCount)
        binding.rvStamps.setHasFixedSize(true)
        binding.rvStamps.adapter = adapter
        bindStamps()
    }

    /**
     * Fills the count and title texts from the presenter, then replaces the adapter's list. With
     * no adapter yet, only the texts change.
     */
    private fun bindStamps() {
        val presenter = presenter ?: return
        @Suppress("UNCHECKED_CAST")
        val stamps = presenter.stamps as List<Stamp>
        binding.tvStampNumber.text = PluralFormatter.formatResourcePluralFull(
            mActivity, StringIds.main_country, StringIds.main_countries, stamps.size, true)
        // The own profile gets a title with just the count; another profile's title also takes its
        // first name as the second format argument.
        binding.tvStampPercentage.text = if (requireArguments().getBoolean(Const.EXTRA_IS_MY_PROFILE)) {
            String.format(getString(StringIds.worldmap_visited_title), presenter.stampCount)
        } else {
            String.format(getString(StringIds.worldmap_user_visited_title), presenter.stampCount,
                presenter.profile.firstName)
        }
        // Clearing and refilling the adapter's own list and then calling notifyDataSetChanged
        // redraws the whole grid.
        adapter?.let {
            it.stamps.clear()
            it.stamps.addAll(stamps)
            it.notifyDataSetChanged()
        }
    }

    override fun onStampSelected(stamp: Stamp) {
        bindStamps()
    }

    /** After a stamp was removed at this row. */
    override fun scrollToPosition(rowIndex: Int) {
        // rowIndex is not used; the whole grid is rebound instead of scrolled.
        bindStamps()
    }

    /** The add button of the layout. */
    fun onAddButtonClicked() {
        if (DeviceUtils.isOnline(mActivity)) {
            trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PASSPORT_ADD)
            presenter?.refreshStamps()
        } else {
            Toast.makeText(mActivity, getString(StringIds.main_offline), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only Delete acts, passing the long-pressed position and country code to the presenter.
     * Cancel just closes the dialog.
     */
    override fun onStampLongPressed(position: Int, countryCode: String) {
        AlertDialog.Builder(mActivity)
            .setTitle(getString(StringIds.country_what_you_want_to_do))
            .setPositiveButton(getString(StringIds.button_delete)) { dialog, _ ->
                dialog.dismiss()
                presenter?.updateStampTitle(position, countryCode)
            }
            .setNegativeButton(getString(StringIds.main_cancel)) { dialog, _ -> dialog.cancel() }
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1009 is the country picked in DestinationActivity for a new stamp.
        if (resultCode == Activity.RESULT_OK && requestCode == Const.REQUEST_CODE_ADD_STAMP) {
            // Missing data or a missing extra gives null, and nothing is added.
            val stamp = data?.getParcelableExtra<Stamp>(Const.EXTRA_STAMP)
            // contains uses Stamp's equality to skip a country already stamped. With no presenter
            // the comparison is null, not false, so nothing is added.
            if (stamp != null && presenter?.stamps?.contains(stamp) == false) {
                presenter?.addStamp(stamp)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Keeping the flag in the arguments lets it survive the fragment being recreated by the
         * framework.
         */
        fun newInstance(isMyProfile: Boolean): PassportFragment {
            return PassportFragment().apply {
                arguments = Bundle().apply { putBoolean(Const.EXTRA_IS_MY_PROFILE, isMyProfile) }
            }
        }
    }
}
