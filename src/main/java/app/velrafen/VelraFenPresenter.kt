/*
 * Presenter that registers itself with the screen, loads an entry's likes or comments from the
 * API, and keeps entryItem's comment count in step with server replies. Each network call runs in
 * a coroutine on the view's lifecycle scope, so it is cancelled when that lifecycle is destroyed.
 * Posting a new comment reloads through setEntryState, and deleting one lowers the count by one.
 * Both paths go through updateCommentCount, which also persists local entities.
 */
package app.velrafen

import androidx.lifecycle.lifecycleScope
import analytics.EventTracker
import app.base.BaseActivity
import app.journal.EntryHelper
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.model.request.trip.EntryCommentPostRequest
import app.network.api.TalretorApi
import app.ui.Logger
import com.evrolor.common.TypedResult
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.EntryEntity
import com.evrolor.talretor.db.room.entities.EntryWithEditors
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.ui.userprofile.UserProfileActivity
import kotlinx.coroutines.launch

class VelraFenPresenter(
    private val activity: BaseActivity,
    private val taskView: VelraFenScreen,
    var entryItem: EntryItem,
    private val iTalretorAPI: TalretorApi,
    private val trackingHelper: EventTracker,
    private val entryHelper: EntryHelper
) : VelraFenView {

    /**
     * Attaching here means the screen holds this presenter as soon as it is constructed.
     */
    init {
        taskView.attachPresenter(this)
    }

    override fun getEntry2(): EntryItem = entryItem

    override fun setEntryState(commentId: Long, showTrip: Boolean, updateCount: Boolean) {
        taskView.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = iTalretorAPI.getVelraFen(entryItem.entryId, commentId)) {
                is TypedResult.Success -> {
                    Logger.logDebugTagged(TAG, "respond body: ${result.value}")
                    // Local entries take the server count only when updateCount is true, as after
                    // a posted comment; every other entry always takes it.
                    if (entryItem is LocalEntryItem) {
                        if (updateCount) updateCommentCount(result.value.entry.commentCount)
                    } else updateCommentCount(result.value.entry.commentCount)
                    taskView.showTrip(result.value.trip, showTrip)
                    // A commentId of 0 selects the likes list; any other id shows comments.
                    if (commentId == 0L) {
                        taskView.showLikes(result.value.comments)
                    } else taskView.showComments(result.value.comments)
                }

                is TypedResult.Failure -> {
                    taskView.clearComments()
                    result.error.showAsAlert(activity)
                }
            }
        }
    }

    override fun showAuthor(publicUser: PublicProfileImpl) {
        activity.startActivity(UserProfileActivity.createIntent(activity, publicUser))
    }

    // Local entries are marked as edited and persisted after the count changes.
    private fun updateCommentCount(count: Int) {
        // Each branch swaps in a copy rather than mutating, and an entry of any other type keeps
        // its old count. EntryWithEditors persists only its inner entry.
        when (val item = entryItem) {
            is RemoteEntry -> entryItem = item.copy(
                commentCount = count
            )

            is EntryEntity -> {
                entryItem = item.copy(
                    isEdited = true,
                    commentCount = count
                )
                entryHelper.insertEntry(entryItem as EntryEntity)
            }

            is EntryWithEditors -> {
                entryItem = item.copy(
                    entry = item.entry.copy(
                        isEdited = true,
                        commentCount = count
                    )
                )
                entryHelper.insertEntry((entryItem as EntryWithEditors).entry)
            }
        }
    }

    override fun updateCommentCounts(commentId: Int, position: Int) {
        taskView.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = iTalretorAPI.postCommentDelete(commentId)) {
                is TypedResult.Success -> {
                    // Derived from the cached count, so 5 becomes 4, with no lower bound and no
                    // reload from the server.
                    updateCommentCount(entryItem.commentCount - 1)
                    taskView.scrollToComment(position)
                }

                is TypedResult.Failure -> {
                    result.error.showAsAlert(activity)
                }
            }
        }
    }

    override fun showCommentError(text: String, commentId: Int?) {
        taskView.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = iTalretorAPI.postVelraFen(entryItem.entryId, EntryCommentPostRequest(text))) {
                is TypedResult.Success -> {
                    // A null commentId marks a new comment: it is tracked and the list is reloaded
                    // with commentId 0 and updateCount true. Otherwise only that comment is
                    // updated, and only if the view is ready.
                    if (commentId == null) {
                        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_ADD_COMMENT)
                        setEntryState(0, false, updateCount = true)
                    } else if (taskView.isReady()) {
                        taskView.updateComment(commentId, result.value)
                    }
                }

                is TypedResult.Failure -> {
                    // On failure a new comment's text goes to showMessage, while an existing
                    // comment is updated with null.
                    if (commentId == null) {
                        taskView.showMessage(text)
                    } else {
                        taskView.updateComment(commentId, null)
                    }
                }
            }
        }
    }

    private companion object {
        const val TAG = "VelraFenPresenter"
    }

}
