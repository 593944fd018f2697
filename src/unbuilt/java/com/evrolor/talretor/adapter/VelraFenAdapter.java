/*
 * Shows the comments on an entry with the writer's picture, name, text and relative time. A
 * comment with no user is treated as one the current user is still posting: it is drawn half
 * transparent with the own profile's details, and a retry button replaces delete. Delete is shown
 * to the entry's author and on the user's own comments, with authorship decided in setIsAuthor
 * against the own profile id. The caller replaces, prepends to or appends to the list, and none of
 * these notifies, so the caller must refresh the view.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;
import com.evrolor.common.utils.DateUtils;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.trip.Comment;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class VelraFenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static class CommentsViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivUserProfile;
        final TextView tvUserName;
        final TextView tvComment;
        final TextView tvDate;
        final TextView tvDelete;
        final TextView tvCommentRetry;

        public CommentsViewHolder(View itemView) {
            super(itemView);
            this.ivUserProfile = itemView.findViewById(R.id.iv_comment_user_profile);
            this.tvUserName = itemView.findViewById(R.id.tv_comment_user_name);
            this.tvComment = itemView.findViewById(R.id.tv_comment);
            this.tvDate = itemView.findViewById(R.id.tv_comment_date);
            this.tvDelete = itemView.findViewById(R.id.tv_comment_delete);
            this.tvCommentRetry = itemView.findViewById(R.id.tv_comment_retry);
        }
    }

    public interface OnCommentsListener {
        void onDeleteComment(int pos);

        void onUserProfileClick(UserItem user);

        void onRetryPostComment(int pos);
    }

    final Context mContext;
    final ImageUtil imageUtil;

    /**
     * Read once at construction and dereferenced by setIsAuthor and by binding, so an own profile
     * has to exist when the adapter is created.
     */
    final JournalOwnUserProfile me;
    final DateTime now;

    /**
     * Stays false until setIsAuthor is called with the entry owner's id.
     */
    boolean mIsAuthor;
    final OnCommentsListener mListener;

    ArrayList<Comment> mComments;

    public VelraFenAdapter(Context context, OnCommentsListener listener) {
        mContext = context;
        imageUtil = ImageUtil.Companion.getInstance(mContext);

        mIsAuthor = false;
        mListener = listener;

        mComments = new ArrayList<>();
        now = new DateTime();
        me = TalretorApplication.Companion.getOwnUserProfile();
    }

    /**
     * Takes the entry owner's id. If it matches the own user id, for example 42 and 42, every
     * comment row shows delete.
     */
    public void setIsAuthor(int ownUserId) {
        mIsAuthor = me.getUserId() == ownUserId;
    }

    public void setComments(ArrayList<Comment> comments) {
        mComments = comments;
    }

    public ArrayList<Comment> getComments() {
        return mComments;
    }

    /**
     * Inserts the batch at the front and keeps its order. Adding [c1, c2] to [c3, c4] gives [c1,
     * c2, c3, c4].
     */
    public void addAllComment(ArrayList<Comment> comments) {
        mComments.addAll(0, comments);
    }

    public void addComment(Comment comment) {
        mComments.add(comment);
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_entry_comments, parent, false);
        return new CommentsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CommentsViewHolder views = (CommentsViewHolder) holder;

        Comment item = mComments.get(position);
        String userPicGuid;
        String firstName;
        String lastName;

        // A null user marks a pending comment, whose picture and name are taken from the own
        // profile.
        if (item.user == null) {
            userPicGuid = me.getPictureGuid();
            firstName = me.getFirstName();
            lastName = me.getLastName();

            views.ivUserProfile.setOnClickListener(null);

            views.tvDelete.setVisibility(View.GONE);
            views.tvCommentRetry.setVisibility(View.VISIBLE);
            // Retry hides itself before calling back, so it cannot be tapped again until the row
            // is bound again.
            views.tvCommentRetry.setOnClickListener(v -> {
                views.tvCommentRetry.setVisibility(View.GONE);
                mListener.onRetryPostComment(position);
            });

        } else {
            userPicGuid = item.user.getPictureGuid();
            firstName = item.user.getFirstName();
            lastName = item.user.getLastName();

            // Pending comments clear the profile click, so a recycled view does not keep the
            // listener from an earlier bind.
            views.ivUserProfile.setOnClickListener(v -> mListener.onUserProfileClick(item.user));

            views.tvCommentRetry.setVisibility(View.GONE);
            // Delete appears on every comment for the entry author, and on their own comments for
            // anyone else; it is hidden on all other rows.
            views.tvDelete.setVisibility(mIsAuthor || item.user.getUserId() == me.getUserId() ? View.VISIBLE : View.GONE);
            views.tvDelete.setOnClickListener(v -> mListener.onDeleteComment(position));
        }

        // Alpha is set on both paths so that a recycled view never keeps the faded look of a
        // pending comment.
        setViewAlpha(views, item.user == null);

        imageUtil.loadPictureIntoViewProfile(userPicGuid, views.ivUserProfile);

        views.tvUserName.setText(String.format("%s %s", firstName, lastName));
        views.tvComment.setText(item.text);
        views.tvDate.setText(DateUtils.getTimeLabel(mContext, item.createDate));
    }

    /**
     * Fades or restores the four content views together; the delete and retry labels keep their
     * own alpha.
     */
    private void setViewAlpha(CommentsViewHolder views, boolean isTransHolder) {
        if (isTransHolder) {
            views.ivUserProfile.setAlpha(0.5f);
            views.tvUserName.setAlpha(0.5f);
            views.tvComment.setAlpha(0.5f);
            views.tvDate.setAlpha(0.5f);
        } else {
            views.ivUserProfile.setAlpha(1.0f);
            views.tvUserName.setAlpha(1.0f);
            views.tvComment.setAlpha(1.0f);
            views.tvDate.setAlpha(1.0f);
        }
    }
}
