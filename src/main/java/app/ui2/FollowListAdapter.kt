/*
 * Shows a RecyclerView list of users, each row holding a profile picture, full name, trip count
 * and a follow toggle. Items come from setItems and must be set before the list is laid out, since
 * the count and binding read them unchecked. Row taps and follow-button taps go to
 * UserItemListener. The button callbacks get the holder's current position, so the listener can
 * later call removeItem or updateItem. The button's tint, text color and label all derive from
 * whether the item's status equals UserItem.FOLLOWING.
 */
package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.network.entities.user.Follower
import app.image.glide.ImageUtil
import app.profile2.UserProfileRepository
import app.resources6.ColorResources
import app.resources6.LayoutIds
import app.resources6.StringIds
import app.resources6.ViewIds
import app.share2.PluralFormatter

/**
 * An adapter class for displaying a list of users to follow.
 *
 * @param mContext The context in which the adapter is used.
 * @param mListener The listener for handling user follow and unfollow actions.
 * @param showRemoveOption Passed to the listener when a user is unfollowed.
 * @param imageUtil The image utility class for loading profile images.
 *
 */
class FollowListAdapter(private val mContext: Context,
                        private val mListener: UserItemListener,
                        private val showRemoveOption: Boolean,
                        private val imageUtil: ImageUtil,
                        private val userProfileRepo: UserProfileRepository) : UserItemAdapter() {

    /**
     * Null until setItems runs; the caller's list object itself is held, so the caller's later
     * changes show here once the adapter is notified.
     */
    private var users: ArrayList<UserItem>? = null

    /**
     * Throws NullPointerException if the count is asked for before setItems supplies a list.
     */
    override fun getItemCount(): Int {
        return users!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_user, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user: UserItem = users!![position]
        val userViewHolder = holder as UserViewHolder
        // Every item must be a Follower; any other UserItem subtype fails this cast.
        val userItem = user as Follower
        imageUtil.loadProfilePlaceholder(userItem.pictureGuid, userViewHolder.pictureView)
        // First and last name are joined by one space, e.g. "Ana" and "Lee" give "Ana Lee".
        userViewHolder.nameView.text = String.format("%s %s", userItem.firstName, userItem.lastName)
        // The text depends on userItem.trips, choosing between the single-trip and multi-trip
        // string resources.
        userViewHolder.subTextView.text =
            PluralFormatter.formatResourcePluralFull(
                mContext,
                StringIds.main_trip,
                StringIds.main_trips,
                userItem.trips,
                false
            )
        userViewHolder.itemLayout.setOnClickListener { mListener.onUserClicked(userItem) }

        // Hides the button on the signed-in user's own row; the own profile must be loaded or the
        // !! throws. Because views are recycled, the else branch resets visibility so a reused row
        // never stays hidden.
        if (userItem.userId == userProfileRepo.ownUserProfile!!.userId) {
            userViewHolder.followButton.visibility = View.GONE
        } else {
            userViewHolder.followButton.visibility = View.VISIBLE
            // With the shared FOLLOWING check, a followed user gets the following tint, reaction
            // text color and unfollow label; anyone else gets the primary tint, white text and the
            // "+ " follow label.
            ViewCompat.setBackgroundTintList(
                userViewHolder.followButton,
                getFollowButtonTint(userItem.status == UserItem.FOLLOWING)
            )
            userViewHolder.followButton.setTextColor(getFollowTextColor(userItem.status == UserItem.FOLLOWING))
            userViewHolder.followButton.text = getFollowLabel(userItem.status == UserItem.FOLLOWING)
        }

        // The listener reads the holder's live adapter position at tap time rather than the bound
        // position, which can be stale after earlier removals.
        userViewHolder.followButton.setOnClickListener {
            val currentPosition = userViewHolder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, for example mid-removal,
            // so the tap is dropped.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (userItem.status == UserItem.FOLLOWING) {
                // showRemoveOption is passed through as the listener's isMyTripsUserList argument.
                mListener.onUnfollowUser(currentPosition, userItem, showRemoveOption)
            } else {
                mListener.onFollowUser(currentPosition, userItem)
            }
        }
    }

    /**
     * Resolves a tint list: the following color for followed users, the primary color otherwise;
     * the lookup result is nullable.
     */
    fun getFollowButtonTint(following: Boolean): ColorStateList? {
        return ContextCompat.getColorStateList(
            mContext,
            if (following) ColorResources.following else ColorResources.primary
        )
    }

    /**
     * Followed users get the plain unfollow string; others get the follow string prefixed with "+
     * ", e.g. a follow string of "Follow" becomes "+ Follow".
     */
    fun getFollowLabel(following: Boolean): String {
        return if (following) mContext.getString(StringIds.main_unfollow) else String.format(
            "+ %s",
            mContext.getString(StringIds.main_follow)
        )
    }

    @ColorInt
    fun getFollowTextColor(following: Boolean): Int {
        return ContextCompat.getColor(
            mContext,
            if (following) ColorResources.reaction_text_color else ColorResources.white
        )
    }

    /**
     * Replaces the list reference without sending any change notification, so the caller has to
     * notify the adapter afterwards.
     */
    fun setItems(items: ArrayList<UserItem>?) {
        this.users = items
    }

    /**
     * Changes the data only; unlike updateItem, nothing is notified here, so the caller must
     * report the removal, e.g. with notifyItemRemoved(position).
     */
    override fun removeItem(position: Int) {
        users!!.removeAt(position)
    }

    /**
     * The replacement must be a Follower, matching the cast in onBindViewHolder; notifyItemChanged
     * rebinds the row so the button reflects the new status.
     */
    override fun updateItem(position: Int, userItem: UserItem) {
        users!![position] = userItem as Follower
        notifyItemChanged(position)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and NullPointerException
     * before setItems.
     */
    override fun getUser(position: Int): UserItem {
        return users!![position]
    }

    /**
     * The ViewHolder class for displaying user information.
     *
     * @param itemView The root view of the ViewHolder.
     *
     */
    protected inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val itemLayout = itemView.findViewById<LinearLayout>(ViewIds.ll_item_view)
        val pictureView: ImageView = itemView.findViewById(ViewIds.iv_user_picture)
        val nameView: TextView = itemView.findViewById(ViewIds.tv_user_name)
        val subTextView: TextView = itemView.findViewById(ViewIds.tv_sub_text)
        val followButton: Button = itemView.findViewById(ViewIds.btn_item_user_follow)
    }

    /**
     * The position given to the follow callbacks is the holder's adapter position at tap time.
     */
    interface UserItemListener {
        fun onFollowUser(position: Int, user: UserItem)
        fun onUnfollowUser(position: Int, user: UserItem, isMyTripsUserList: Boolean)
        fun onUserClicked(user: UserItem)
    }
}
