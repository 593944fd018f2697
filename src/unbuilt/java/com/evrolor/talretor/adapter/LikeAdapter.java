/*
 * Lists Like entries in a RecyclerView, one row per reacting user showing the profile picture, the
 * reaction icon and the full name, and hands the tapped Like to the OnLikeItemClick listener. The
 * backing list is either replaced wholesale by setLikes or merged one item at a time by addLike,
 * which then redraws the whole list. getItemCount and onBindViewHolder both read that same list.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.helpers.ReactionHelper;
import com.evrolor.talretor.network.entities.trip.Like;

import java.util.ArrayList;

public class LikeAdapter extends UserAdapter {

    private final Context mContext;
    /**
     * Starts empty, so the list shows no rows until setLikes or addLike supplies data.
     */
    ArrayList<Like> likes = new ArrayList<>();

    private final ImageUtil imageUtil;
    private final OnLikeItemClick mListener;

    public LikeAdapter(Context context, OnLikeItemClick listener) {
        mContext = context;
        imageUtil = ImageUtil.Companion.getInstance(mContext);
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);
        return new LikeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return likes.size();
    }

    public void setLikes(ArrayList<Like> newList) {
        // Swaps in the caller's list object itself and sends no change notification, so any redraw
        // has to be triggered by the caller.
        likes = newList;
    }

    public void addLike(Like newUserItem) {
        // Matches by user id across the whole list. With users 7 and 9 present, a Like from user 9
        // is copied into the existing entry via setLike, while a Like from user 12 is inserted at
        // index 0 so it appears at the top.
        boolean userItemExists = false;
        for (int i = 0; i < likes.size(); i++) {
            if (likes.get(i).getUserId() == newUserItem.getUserId()) {
                likes.get(i).setLike(newUserItem);
                userItemExists = true;
            }
        }
        if (!userItemExists) {
            likes.add(0, newUserItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LikeViewHolder.
        LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
        final Like like = likes.get(position);

        imageUtil.loadPictureIntoViewProfile(like.getPictureGuid(), likeViewHolder.ivUserPicture);
        likeViewHolder.ivReactionIcon.setImageResource(ReactionHelper.INSTANCE.getReactionIcon(like.iconId));
        // String.format joins first and last name with a single space; a null part is printed as
        // the text null.
        likeViewHolder.tvUserName.setText(String.format("%s %s", like.getFirstName(), like.getLastName()));
        likeViewHolder.likeItem.setOnClickListener(v -> mListener.onItemClick(like));

    }

    @Override
    public UserItem getUser(int position) {
        return null;
    }

    public interface OnLikeItemClick {
        void onItemClick(UserItem userItem);
    }

    public static class LikeViewHolder extends RecyclerView.ViewHolder {
        final View likeItem;
        final ImageView ivUserPicture;
        final ImageView ivReactionIcon;
        final TextView tvUserName;
        final TextView tvUserTripCount;

        LikeViewHolder(View itemView) {
            super(itemView);
            likeItem = itemView.findViewById(R.id.like_item);
            ivUserPicture = itemView.findViewById(R.id.iv_user_picture);
            ivReactionIcon = itemView.findViewById(R.id.iv_reaction_icon);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserTripCount = itemView.findViewById(R.id.tv_user_trip_count);
        }
    }
}
