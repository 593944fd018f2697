/*
 * RecyclerView adapter that draws one row per notification. Each row shows dark message text with
 * a smaller grey time label below it, and either the notifier's avatar or a logo. It may also show
 * a single photo or note preview, a row of grouped thumbnails, and a reaction icon. Loading images
 * and handling every tap are handed to the listener. Subclasses add their own binding through
 * bindMore, which runs before the pending data-binding changes are applied. setNotifications swaps
 * the backing list but does not notify observers, so the caller has to trigger a refresh for the
 * list to redraw.
 */
package com.evrolor.common.adapters

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.emoji.text.EmojiSpan
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.common.R
import com.evrolor.common.bean.Notification
import com.evrolor.common.bean.UserItem
import com.evrolor.common.databinding.ItemNotificationBinding
import com.evrolor.common.utils.DateUtils

/**
 * Abstract only because subclasses must provide bindMore; everything else about a row is bound
 * here.
 */
abstract class NotificationAdapter(
    private val context: Context,
    private val listener: OnNotificationsListener
) : RecyclerView.Adapter<NotificationAdapter.NotificationListItem>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder; positions index straight into it.
     */
    val notifications = arrayListOf<Notification>()
    var myTripIds = arrayListOf<Int>()

    /**
     * Copies the given items into the existing list instead of replacing the reference, so the val
     * stays the same object.
     */
    fun setNotifications(notifications: List<Notification>) {
        this.notifications.clear()
        this.notifications.addAll(notifications)
    }

    inner class NotificationListItem(val binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every visibility flag, binding variable and child list that an
         * earlier notification might have set is written again here.
         */
        fun bindViews(context: Context, notification: Notification, listener: OnNotificationsListener) {
            binding.notification = notification
            // The message gets the 14sp black style. The time label gets a leading newline and the
            // 12sp divider-colour style, and append keeps each part's spans separate.
            binding.tvNotificationText.text = getNotificationText(context, notification.message, true)
            binding.tvNotificationText.append(getNotificationText(context, "\n" + DateUtils.getTimeLabel(context, notification.createDate), false))

            // The avatar is shown only for a non-featured notification that has a friend user;
            // otherwise the logo shows. INVISIBLE keeps each view's space in the layout.
            if (notification.friendUser != null && notification.isFeatured.not()) {
                binding.tvLogo.visibility = View.INVISIBLE
                binding.ivNotifierPicture.visibility = View.VISIBLE
                listener.onLoadImage(notification.friendUser!!.pictureGuid, binding.ivNotifierPicture, true)
            } else {
                binding.tvLogo.visibility = View.VISIBLE
                binding.ivNotifierPicture.visibility = View.INVISIBLE
            }

            // Clears thumbnails left in the group container by a previously bound notification
            // before any branch adds new ones.
            binding.hasContent = false
            binding.llContentsGroup.visibility = View.GONE
            binding.llContentsGroup.removeAllViews()

            // content group
            if (notification.isContent && notification.isEntryAdded && notification.content!!.isGroup) {
                bindContentGroupViews(context, notification, listener)
            } else if (!notification.isContent && notification.isFollowerAdded && notification.content!!.isUserGroup) {
                bindContentGroupViews(context, notification, listener)
            } else if (notification.isContent) {
                binding.hasContent = true
                if (notification.isPhotoContent) {
                    binding.isNoteContent = false
                    listener.onLoadImage(notification.pictureGuid, binding.ivRepresentPhoto, false)
                } else if (notification.isNoteContent) {
                    binding.isNoteContent = true
                }
            } else if (notification.isPhotoContent) {
                binding.hasContent = true
                binding.isNoteContent = false
                listener.onLoadImage(notification.pictureGuid, binding.ivRepresentPhoto, false)
            }

            // The reaction icon is requested only for like notifications, using the like icon id.
            if (notification.isLike) {
                listener.onReaction(notification.tripEntryLikeIconId, binding.ivReaction)
            }

            // Runs before executePendingBindings so that binding variables the subclass sets are
            // applied in the same pass.
            bindMore(binding, notification)
            binding.executePendingBindings()
        }

        /**
         * Fills llContentsGroup either with up to three user avatars or with up to two entry
         * previews, each followed by an overflow count tile when more items exist.
         */
        private fun bindContentGroupViews(
            context: Context,
            notification: Notification,
            listener: OnNotificationsListener
        ) {
            binding.llContentsGroup.visibility = View.VISIBLE
            val content = notification.content!!

            if (content.isUserGroup) {
                // Example: 5 users gives 3 avatars and a tile reading 2. With 2 users the count is
                // -1 and no tile is added. Null users count as 0.
                val otherCount = (content.users?.size ?: 0) - 3
                content.users?.take(3)?.forEach { user ->
                    val view = getContentPhoto(context, 0, user.pictureGuid, listener)
                    // Each avatar reports its own user together with the notification's key and
                    // campaign.
                    view.setOnClickListener {
                        listener.onUserItemClick(
                            notification.key,
                            notification.campaign,
                            user
                        )
                    }
                    binding.llContentsGroup.addView(view)
                }

                if (otherCount > 0) {
                    val view = getContentOtherView(context, 0, otherCount)
                    // The user-overflow tile opens the whole notification rather than a particular
                    // user.
                    view.setOnClickListener { listener.onNotificationClick(notification) }
                    binding.llContentsGroup.addView(view)
                }
            } else if (content.isEntryGroup) {
                // Example: 4 entries gives 2 previews and a tile reading 2. entries must be
                // non-null here or the !! throws.
                val otherCount = content.entries!!.size - 2
                content.entries?.take(2)?.forEachIndexed { i, entry ->

                    val view = when (entry.pictureGuid) {
                        null -> {
                            this.getContentNote(context).apply {
                                binding.llContentsGroup.addView(this)
                            }
                        }
                        else -> {
                            this.getContentPhoto(context, 1, entry.pictureGuid, listener)
                                .apply {
                                    binding.llContentsGroup.addView(this)
                                }
                        }
                    }
                    // i is the preview's position, 0 or 1, and is passed back so the caller can
                    // open that entry.
                    view.setOnClickListener {
                        listener.onSingleContentClick(
                            notification,
                            i
                        )
                    }
                }
                if (otherCount > 0) {
                    val view = getContentOtherView(context, 1, otherCount)
                    // The entry-overflow tile reports the last index. With 4 entries that is 3.
                    view.setOnClickListener {
                        listener.onSingleContentClick(
                            notification,
                            content.entries!!.size - 1
                        )
                    }
                    binding.llContentsGroup.addView(view)
                }
            }
        }

        /**
         * type 0 means a user avatar, shown in the user ImageView and loaded as a circle; any
         * other type uses the photo ImageView. Inflating with a null parent means the layout
         * root's own layout attributes are not applied.
         */
        private fun getContentPhoto(
            context: Context,
            type: Int,
            guid: String?,
            listener: OnNotificationsListener
        ): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_notification_content_group, null)

            val imageView =
                if (type == 0)
                    view.findViewById<ImageView>(R.id.iv_notification_content_group_user)
                else view.findViewById(R.id.iv_notification_content_group_photo)
            listener.onLoadImage(guid, imageView, type == 0)
            imageView.visibility = View.VISIBLE

            return view
        }

        /**
         * Reuses the same group-item layout but reveals only the note view.
         */
        private fun getContentNote(context: Context): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_notification_content_group, null)

            view.findViewById<View>(R.id.tv_notification_content_group_note).visibility =
                View.VISIBLE

            return view
        }

        /**
         * Uses the same type convention as getContentPhoto: 0 shows the users overflow block, and
         * any other value shows the contents overflow block, each labelled with the count.
         */
        private fun getContentOtherView(context: Context, type: Int, otherCount: Int): View {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_notification_group_content_others, null)

            if (type == 0) {
                view.findViewById<View>(R.id.rl_notification_users_group_other).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tv_notification_users_group_other).text =
                    otherCount.toString()
            } else {
                view.findViewById<View>(R.id.rl_notification_contents_group_other).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tv_notification_contents_group_other).text =
                    otherCount.toString()
            }

            return view
        }

        /**
         * Builds one styled segment. Colour and size both depend on isMessage. Both spans cover
         * the whole text, since the builder starts empty and holds only text.
         */
        private fun getNotificationText(
            context: Context,
            text: String,
            isMessage: Boolean
        ): SpannableStringBuilder {
            val spannableStringBuilder = SpannableStringBuilder()

            spannableStringBuilder.append(text)

            spannableStringBuilder.setSpan(
                EmojiSpan.wrap(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            if (isMessage) {
                                R.color.black_common
                            } else R.color.divider_color
                        )
                    )
                ),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(
                    context.resources.getDimensionPixelSize(
                        if (isMessage) {
                            R.dimen.size_text_14sp
                        } else R.dimen.size_text_12sp
                    )
                ),
                0,
                spannableStringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder
        }
    }

    abstract fun bindMore(binding: ItemNotificationBinding, notification: Notification)

    /**
     * attachToParent is false because RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListItem {
        return NotificationListItem(
            ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = notifications.size

    /**
     * Click listeners are set again on every bind, which replaces any that a recycled holder
     * carried. The avatar reports friendUser, which may be null, while the photo, the note and the
     * row itself all open the notification.
     */
    override fun onBindViewHolder(holder: NotificationListItem, position: Int) {
        val notification = notifications[position]
        holder.bindViews(context, notification, listener)
        holder.binding.ivNotifierPicture.setOnClickListener {
            listener.onUserItemClick(
                notification.key,
                notification.campaign,
                notification.friendUser
            )
        }
        holder.binding.ivRepresentPhoto.setOnClickListener { listener.onNotificationClick(notification) }
        holder.binding.tvRepresentNote.setOnClickListener { listener.onNotificationClick(notification) }
        holder.itemView.setOnClickListener { listener.onNotificationClick(notification) }
    }

    /**
     * Callbacks for all taps and image work. isCircle is true for avatars and false for photo
     * previews.
     */
    interface OnNotificationsListener {
        fun onUserItemClick(key: String, campaign: String?, userItem: UserItem?)
        fun onNotificationClick(notification: Notification)
        fun onSingleContentClick(notification: Notification, index: Int)
        fun onOnBoardingNotiClick(key: String, campaign: String?)
        fun onLoadImage(guid: String?, imageView: ImageView, isCircle: Boolean)
        fun onReaction(likeIconId: Int, imageView: ImageView)
    }
}
