/*
 * Shows a list of likes, each row with the liker's profile picture, reaction icon and full name,
 * and passes row taps to a LikeListener. The likes list is public and read directly by
 * getItemCount and onBindViewHolder, so a caller that replaces or changes it has to notify the
 * adapter itself. onCreateViewHolder inflates one row layout per holder, and LikeViewHolder looks
 * up its views once so that binding only assigns values.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.glide.ImageUtil
import app.journal.ReactionResources
import app.resources6.LayoutIds
import app.resources6.ViewIds
import com.evrolor.common.bean.UserItem
import com.evrolor.talretor.network.entities.trip.Like

class LikeAdapter(private val mContext: Context, private val mListener: LikeListener) : UserItemAdapter() {
    /**
     * The image loader is obtained once from the adapter's context and reused for every row's
     * picture.
     */
    private val imageLoader = ImageUtil.instanceFor(mContext)
    var likes = ArrayList<Like>()

    override fun getUser(position: Int): UserItem? {
        return null
    }

    override fun removeItem(position: Int) {

    }

    override fun updateItem(position: Int, userItem: UserItem) {

    }

    override fun getItemCount(): Int {
        return likes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LikeViewHolder).apply {
            // Reading by position assumes likes still matches the size that getItemCount last
            // reported.
            val like = likes[position]
            imageLoader.loadProfilePlaceholder(like.pictureGuid, pictureView)
            reactionIcon.setImageResource(ReactionResources.INSTANCE.getReactionIcon(like.iconId))
            nameView.text = String.format("%s %s", like.firstName, like.lastName)
            // The lambda captures this row's Like, and a later rebind of the holder replaces it
            // with the listener for the new item.
            likeItem.setOnClickListener { mListener.onLikeClick(like) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_like, parent, false)
        return LikeViewHolder(view)
    }

    class LikeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val likeItem: View = itemView.findViewById(ViewIds.like_item)
        val pictureView: ImageView = itemView.findViewById(ViewIds.iv_user_picture)
        val reactionIcon: ImageView = itemView.findViewById(ViewIds.iv_reaction_icon)
        val nameView: TextView = itemView.findViewById(ViewIds.tv_user_name)
        val tripCountView: TextView = itemView.findViewById(ViewIds.tv_user_trip_count)
    }

    interface LikeListener {
        fun onLikeClick(like: Like)
    }
}
