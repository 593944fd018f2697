/*
 * Shows a user's stamps in a grid, with a header for the count and the percentage. The presenter
 * registers itself through setPresenter before onCreateView, whose start call makes the presenter
 * call initViews. Adding opens a chooser through the presenter, and the chosen stamp returns in
 * onActivityResult before going to addStamp. Deleting goes from a long click, to a confirm dialog,
 * to deleteStamp. Both paths end in refreshStamps, which rebinds the adapter to the presenter's
 * new list.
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
import com.evrolor.common.helpers.QuantityStringHelper
import com.evrolor.common.utils.ConvertUtil
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.R
import com.evrolor.talretor.adapter.StampAdapter
import com.evrolor.talretor.databinding.FragmentStampsBinding
import com.evrolor.talretor.fragments.TalretorBaseFragment
import com.evrolor.talretor.network.entities.trip.Stamp

class StampsFragment() : TalretorBaseFragment(), StampsContract.View, StampAdapter.OnStampClickListener {

	private lateinit var mBinding: FragmentStampsBinding
	private var mPresenter: StampsContract.Presenter? = null
	private var mAdapter: StampAdapter? = null


	companion object {

		/**
		 * The flag is read in initViews to choose between the own-profile setup and the other-user
		 * setup.
		 */
		fun newInstance(isMyProfile: Boolean): StampsFragment {
			val fragment = StampsFragment()
			var bundle = Bundle()
			bundle.putBoolean("extra_is_my_profile", isMyProfile)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		mBinding = FragmentStampsBinding.inflate(inflater, container, false)
		mBinding.fragment = this
		mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
		mBinding.toolbar.setNavigationOnClickListener  { mActivity.onBackPressed() }
		// This must run after inflation, because start leads to initViews, which writes to
		// mBinding. If no presenter has been set yet, the views are never initialised.
		mPresenter?.start()
		return mBinding.root
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (resultCode) {
			Activity.RESULT_OK -> {
				when (requestCode) {
					1009 -> {
						val stamp = data?.getParcelableExtra<Stamp>("extra_stamp")
						// Duplicates are rejected through Stamp equality. If mPresenter is null,
						// null == false is false, so nothing is added.
						if (stamp != null && mPresenter?.stamps?.contains(stamp) == false) {
							mPresenter?.addStamp(stamp)
						}
					}
				}
			}
			else -> {
				// Only non-OK results reach super. OK results with any request code other than
				// 1009 are dropped here.
				super.onActivityResult(requestCode, resultCode, data)
			}
		}
	}

	override fun setPresenter(presenter: StampsContract.Presenter) {
		mPresenter = presenter
	}

	override fun initViews() {
		if (mPresenter?.userProfile != null) {
			val userProfile = mPresenter?.userProfile!!
			// The cover colour goes through ConvertUtil.getColor to get a string that
			// Color.parseColor accepts.
			mBinding.appbar.setBackgroundColor(Color.parseColor(ConvertUtil.getColor(userProfile.coverColor)))
		}

		// The count text uses the singular or plural string for the stamp list size, or 0 with no
		// presenter.
		mBinding.tvStampNumber.text = QuantityStringHelper.getStringWithNumber(
			mActivity,
			R.string.main_country,
			R.string.main_countries,
			mPresenter?.stamps?.size ?: 0,
			false)

		if (arguments?.getBoolean("extra_is_my_profile") == true) {
			// Connectivity is checked once, when the views are built. If the device is offline,
			// the adapter gets no listener, so onLongClick cannot be reached from it.
			mAdapter = StampAdapter(mActivity, if (NetworkUtil.isOnline(mActivity)) this else null)
			mBinding.tvStampPercentage.text = String.format(getString(R.string.worldmap_visited_title), mPresenter?.getPercentage())
		} else {
			mAdapter = StampAdapter(mActivity, null)
			// On another user's profile, the add button is hidden and the title includes that
			// user's first name.
			mBinding.fabAddStamp.visibility = View.GONE
			mBinding.tvStampPercentage.text = String.format(getString(R.string.worldmap_user_visited_title),
				mPresenter?.getPercentage(), mPresenter?.userProfile?.firstName)
		}

		val width = resources.displayMetrics.widthPixels
		// Integer division truncates, with at least 2 columns. For example, 1440 px / (170 dp at
		// density 3 = 510 px) gives 2 columns, and 2560 px / 340 px gives 7 columns.
		val spaceCount = Math.max(2, width /  ConvertUtil.dpToPx(mActivity, 170))
		val layoutManager = GridLayoutManager(mActivity, spaceCount)

		mBinding.rvStamps.layoutManager = layoutManager
		mBinding.rvStamps.setHasFixedSize(true)
		mAdapter?.setMStamps(mPresenter?.stamps ?: emptyList())
		mBinding.rvStamps.adapter = mAdapter
	}

	override fun refreshStamps() {
		mBinding.tvStampNumber.text = QuantityStringHelper.getStringWithNumber(
			mActivity,
			R.string.main_country,
			R.string.main_countries,
			mPresenter?.stamps?.size ?: 0,
			false)

		// This always uses the own-profile title. Refreshes come only from adding or deleting, and
		// this screen sets those up only on the own profile.
		mBinding.tvStampPercentage.text = String.format(getString(R.string.worldmap_visited_title), mPresenter?.getPercentage())
		mAdapter?.setMStamps(mPresenter?.stamps ?: emptyList())
		// The presenter swaps in a new list rather than changing the old one, so the whole grid is
		// rebound.
		mAdapter?.notifyDataSetChanged()
	}

	/**
	 * When offline, the chooser is not opened and no tracking event is sent; only a toast appears.
	 */
	fun onAddStamp() {
		if (NetworkUtil.isOnline(mActivity)) {
			trackingHelper().trackEvent("button", "passport_add")
			mPresenter?.openStampChoose()
		} else {
			Toast.makeText(mActivity, getString(R.string.main_offline), Toast.LENGTH_SHORT).show()
		}
	}

	override fun onLongClick(countryCode: String) {
		val builder = AlertDialog.Builder(mActivity)
			.setTitle(getString(R.string.country_what_you_want_to_do))
			.setPositiveButton(getString(R.string.button_delete)) { dialogInterface, i ->
				dialogInterface.dismiss()
				// The presenter removes the stamp locally only after the server confirms the
				// delete.
				mPresenter?.deleteStamp(countryCode)
			}
			.setNegativeButton(getString(R.string.main_cancel)) { dialog, _ -> dialog.cancel() }
		builder.show()
	}

	override fun getIdentifier(): String? {
		return "Passport"
	}
}
