/*
 * Presenter for a stamp list shown in a fragment view. It shares the caller's mutable stamp list
 * and reports that list's size as a percentage of a fixed limit. It also launches the destination
 * screen to add a stamp and syncs a stamp with the API. Construction registers the presenter with
 * the view, so the view is wired as soon as the presenter exists.
 */
package app.stamps

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import injection2.DestinationMode
import app.network.api.TalretorApi
import com.evrolor.common.TypedResult
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.trip.Stamp
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.network.model.request.user.StampSyncRequest
import com.evrolor.talretor.ui.destination.DestinationActivity
import com.evrolor.talretor.ui.stamps.StampsActivity
import com.evrolor.talretor.ui.stamps.PassportFragment
import kotlin.math.ceil
import kotlinx.coroutines.launch

class StampsPresenterImpl(
    private val activity: StampsActivity,
    private val taskView: StampsFragmentView,
    private val userProfile: PublicProfileImpl,
    private val stampList: ArrayList<Stamp>,
    private val iTalretorAPI: TalretorApi,
) : StampsScreen {

    init {
        taskView.attachPresenter(this)
    }

    override fun getStamps(): ArrayList<Stamp> = stampList

    /**
     * Gives the list size as a percent of STAMP_LIMIT, rounded up; for example, 3 stamps give
     * ceil(300 / 256) = 2.
     */
    override fun getStampCount(): Int =
        ceil((stampList.size * 100).toFloat() / STAMP_LIMIT).toInt()

    override fun addStamp(stamp: Stamp) {
        // Inserting at index 0 puts the newest stamp first before the view is notified.
        stampList.add(0, stamp)
        taskView.onStampSelected(stamp)
    }

    override fun refreshStamps() {
        val destinationIntent = Intent(activity, DestinationActivity::class.java)
        // The cast requires the view to be a PassportFragment and throws ClassCastException
        // otherwise; the result comes back under REQUEST_CODE_ADD_STAMP.
        destinationIntent.putExtra(
            "extra_type_destination",
            DestinationMode.ADD_STAMP
        )
        (taskView as PassportFragment).startActivityForResult(destinationIntent, Const.REQUEST_CODE_ADD_STAMP)
    }

    override fun getProfile(): PublicProfileImpl = userProfile

    override fun start() {
        taskView.refreshView()
    }

    override fun updateStampTitle(position: Int, countryCode: String) {
        val stampRequest = StampSyncRequest(countryCode, 0, true)
        // The request runs in the view lifecycle owner's scope, so it is cancelled when that
        // lifecycle is destroyed.
        taskView.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = iTalretorAPI.postStamp(stampRequest)) {
                is TypedResult.Success -> {
                    // The position must still be in range when the response arrives, or removeAt
                    // throws IndexOutOfBoundsException.
                    stampList.removeAt(position)
                    taskView.scrollToPosition(position)
                }

                is TypedResult.Failure -> result.error.showAsAlert(activity)
            }
        }
    }

    companion object {
        private const val STAMP_LIMIT = 256
    }
}
