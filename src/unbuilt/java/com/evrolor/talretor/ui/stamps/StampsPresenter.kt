package com.evrolor.talretor.ui.stamps

import android.content.Context
import android.content.Intent
import com.evrolor.talretor.network.entities.trip.Stamp
import com.evrolor.talretor.network.entities.user.JournalUserProfileImpl
import com.evrolor.talretor.network.model.request.user.StampRequest
import com.evrolor.talretor.network.model.response.locality.StampResponse
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.destination.DestinationActivity
import com.evrolor.talretor.ui.destination.DestinationFilterType
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the stamp list and profile for StampsFragment. The constructor calls setPresenter, so the
 * view has its presenter before start runs. Adding a stamp changes only the local list. Deleting
 * sends a request and edits the list only after a successful response while the view is active.
 */
class StampsPresenter(context: Context, private val mTaskView: StampsContract.View) : StampsContract.Presenter {

	/**
	 * This is the denominator for getPercentage.
	 */
	private val MAX_STAMP_COUNT = 256F

	/**
	 * The context is held weakly. Once it is cleared, openStampChoose and deleteStamp do nothing.
	 */
	private val mContext: WeakReference<Context>
	override var stamps: List<Stamp> = emptyList()
	override var userProfile: JournalUserProfileImpl? = null

	init {
		mTaskView.setPresenter(this)
		mContext = WeakReference(context)
	}

	override fun start() {
		mTaskView.initViews()
	}

	override fun getPercentage(): Int {
		// The result is rounded up. For example, 3 stamps give 300/256 = 1.17, which becomes 2. No
		// stamps give 0, and more than 256 stamps give a value above 100.
		return Math.ceil((stamps.size.toFloat()*100/MAX_STAMP_COUNT).toDouble()).toInt()
	}

	override fun addStamp(stamp: Stamp) {
		// This builds a new sorted list, which needs Stamp to be Comparable, and nothing is sent
		// to the server.
		stamps = stamps.plus(stamp).sorted()
		mTaskView.refreshStamps()
	}

	override fun openStampChoose() {
		mContext.get()?.let {
			val intent = Intent(it, DestinationActivity::class.java)
			// The cast requires the view to be a StampsFragment. The result comes back to its
			// onActivityResult with request code 1009.
			intent.putExtra("extra_type_destination", DestinationFilterType.ADD_STAMP)
			(mTaskView as StampsFragment).startActivityForResult(intent, 1009)
		}
	}

	override fun deleteStamp(countryCode: String) {
		val context = mContext.get() ?: return

		val body = StampRequest(countryCode = countryCode, date = 0, isDeleting =  true)
		RestClient.getInstance(context).talretorAPI.postStamp(body)
			.enqueue(object : Callback<StampResponse> {
				override fun onResponse(call: Call<StampResponse>, response: Response<StampResponse>) {
					if (response.isSuccessful) {
						// If the view is no longer active, the local list keeps the stamp even
						// though the server deleted it.
						if (mTaskView.isActive) {
							// Remove only the first stamp with the deleted country code
							var deleted = false
							// For example, deleting FR from [FR, DE, FR] gives [DE, FR].
							stamps = stamps.filter {
								if (!deleted && it.countryCode == countryCode) {
									deleted = true
									return@filter false
								}
								return@filter true
							}
							mTaskView.refreshStamps()
						}
					}
				}

				// Failures leave the list unchanged and show nothing to the user.
				override fun onFailure(call: Call<StampResponse>, throwable: Throwable) {}
			})
	}

}
