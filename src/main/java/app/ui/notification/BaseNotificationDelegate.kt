package app.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationBinding
import app.ui.delegates.AdapterDelegate
import com.evrolor.common.bean.Notification
import com.evrolor.common.bean.UserItem

/**
 * The notification row of a delegated list: binds what every notification shows (message, avatar,
 * like icon, entry pictures, clicks) and leaves the buttons of each kind to bind.
 */
abstract class BaseNotificationDelegate(private val listener: Listener) : AdapterDelegate {

    /**
     * Called after the common fields are bound, for the parts that depend on the notification key.
     */
    abstract fun bind(binding: NotificationBinding, notification: Notification)

    override fun isForViewType(items: Any, position: Int): Boolean {
        return (items as List<*>)[position] is Notification
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun bindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder) {
        val notification = (items as List<*>)[position] as Notification
        val binding = (holder as NotificationViewHolder).binding
        binding.setNotification(notification)
        binding.setSelected(notification.isNew)
        binding.tvMessage.text = notification.message

        // Buttons are only for requests; the subclass sets their text and clicks.
        val buttonsVisibility = if (notification.isRequest) View.VISIBLE else View.GONE
        binding.layoutFooter.visibility = buttonsVisibility
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)

        val friend = notification.friendUser
        listener.loadAvatar(friend?.pictureGuid, binding.avatar, true)
        binding.avatar.setOnClickListener {
            listener.openUserProfile(notification.key, notification.campaign,
                friend?.userId ?: notification.friendUserId, friend)
        }

        if (notification.isLike) {
            listener.setLikeIcon(notification.tripEntryLikeIconId, binding.icon)
        }

        bindPictures(binding, notification)
        binding.root.setOnClickListener { listener.openNotification(notification) }
        bind(binding, notification)
        binding.executePendingBindings()
    }

    /**
     * Up to three entry pictures; a grouped notification takes them from its entries, any other
     * from its own picture. Clicking a picture opens the notification at that entry.
     */
    private fun bindPictures(binding: NotificationBinding, notification: Notification) {
        val images = listOf(binding.imageA, binding.imageB, binding.imageC)
        val guids: List<String?> = notification.content?.entries?.map { it.pictureGuid }
            ?: listOfNotNull(notification.pictureGuid)
        images.forEachIndexed { index, imageView ->
            val guid = guids.getOrNull(index)
            if (guid == null) {
                imageView.visibility = View.GONE
                imageView.setOnClickListener(null)
            } else {
                imageView.visibility = View.VISIBLE
                listener.loadAvatar(guid, imageView, false)
                imageView.setOnClickListener {
                    val entries = notification.content?.entries
                    if (entries != null && index < entries.size) {
                        notification.tripEntryId = entries[index].entryId
                    }
                    listener.openNotification(notification)
                }
            }
        }
        binding.layoutBody.visibility = if (guids.isEmpty()) View.GONE else View.VISIBLE
    }

    class NotificationViewHolder(val binding: NotificationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * What the host of the notification list does with the clicks and images of a row.
     */
    interface Listener {
        /** A notification with no content of its own, e.g. an onboarding step, was clicked. */
        fun onNotificationClicked(key: String, campaign: String?)

        fun openUserProfile(key: String, campaign: String?, userId: Int, userItem: UserItem?)

        fun openNotification(notification: Notification)

        fun loadAvatar(guid: String?, imageView: ImageView, isCircle: Boolean)

        fun setLikeIcon(likeIconId: Int, imageView: ImageView)
    }
}
