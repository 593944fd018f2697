/*
 * Shows a journal entry's comments in a RecyclerView and forwards taps to a CommentListener by
 * list index or by user. Each bind picks one of two styles. A comment not yet up-synced shows the
 * own profile's name and picture, dimmed, with a retry button. A synced comment shows its author,
 * with a clickable picture and a delete button for the entry owner or the author. setComments,
 * prependComments and addComment change the list without notifying RecyclerView, so callers must
 * notify it afterwards.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;

import java.util.ArrayList;
import java.util.List;

import app.image.glide.ImageUtil;
import app.profile.JournalOwnUserProfile;
import app.profile2.UserProfileRepository;
import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import app.ui.DateFormatter;
import app.comment.Comment;

public class CommentsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final CommentListener listener;
    public final ImageUtil imageLoader;
    /**
     * Read once from the repository at construction. Pending comments are drawn with this
     * profile's data, and it is also compared against comment authors for delete rights.
     */
    public final JournalOwnUserProfile currentUser;
    /**
     * True when the entry being shown belongs to the own profile. Set through setCurrentUserId and
     * read on each bind.
     */
    public boolean isOwner;
    public ArrayList<Comment> comments;

    public CommentsAdapter(Context context, CommentListener listener, ImageUtil imageUtil, UserProfileRepository userProfileRepository) {
        this.context = context;
        this.imageLoader = imageUtil;
        this.isOwner = false;
        this.listener = listener;
        this.comments = new ArrayList<>();
        this.currentUser = userProfileRepository.getOwnUserProfile();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
        Comment comment = comments.get(position);
        String picture;
        String firstName;
        String lastName;

        // Both branches set every visibility and listener they touch, because recycled holders
        // keep whatever a previous comment left on them.
        if (!comment.getHasBeenUpSynced()) {
            // Pending comment style.
            picture = currentUser.getPictureGuid();
            firstName = currentUser.getFirstName();
            lastName = currentUser.getLastName();
            commentViewHolder.deleteButton.setVisibility(View.GONE);
            commentViewHolder.retryButton.setVisibility(View.VISIBLE);
            // Clears any profile listener left by a synced comment that this holder showed before,
            // so a pending comment's picture does nothing when tapped.
            commentViewHolder.profileImage.setOnClickListener(null);
            commentViewHolder.retryButton.setOnClickListener(v -> onRetryClick(commentViewHolder, position, v));
        } else {
            // Regular comment style.
            picture = comment.getUser().getPictureGuid();
            firstName = comment.getUser().getFirstName();
            lastName = comment.getUser().getLastName();
            commentViewHolder.profileImage.setOnClickListener(v -> onUserClicked(comment, v));
            commentViewHolder.retryButton.setVisibility(View.GONE);
            // Delete shows when the viewer owns the entry or wrote the comment. For example, with
            // own id 7, a comment by user 7 shows delete even when isOwner is false.
            commentViewHolder.deleteButton.setVisibility(isOwner || comment.getUser().getUserId() == currentUser.getUserId() ? View.VISIBLE : View.GONE);
            commentViewHolder.deleteButton.setOnClickListener(view -> {
                // The position is read at click time rather than captured at bind, so earlier
                // inserts or removals do not shift which comment is deleted. NO_POSITION means the
                // holder is no longer attached to a data item, so the tap is ignored.
                int currentPosition = commentViewHolder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onDeleteClick(currentPosition, view);
                }
            });
        }

        // Alpha is reset on every bind, or a recycled holder that last showed a pending comment
        // would stay dimmed.
        setPendingStyle(commentViewHolder, !comment.getHasBeenUpSynced());
        imageLoader.loadProfilePlaceholder(picture, commentViewHolder.profileImage);
        commentViewHolder.nameText.setText(String.format("%s %s", firstName, lastName));
        commentViewHolder.bodyText.setText(comment.getText());
        commentViewHolder.dateText.setText(DateFormatter.INSTANCE.formatRelativeTimestamp(context, comment.getCreateDate()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View commentView = layoutInflater.inflate(LayoutIds.item_entry_comments, viewGroup, false);
        return new CommentViewHolder(commentView);
    }

    /**
     * For example, with own profile id 42, an argument of 42 makes isOwner true and an argument of
     * 13 makes it false. Only binds after this call see the change.
     */
    public void setCurrentUserId(int currentUserId) {
        this.isOwner = currentUser.getUserId() == currentUserId;
    }

    /**
     * Returns the adapter's live list, not a copy, so editing it changes what later binds show.
     */
    public ArrayList<Comment> getComments() {
        return comments;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list do
     * not reach the adapter.
     */
    public void setComments(List<Comment> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
    }

    /**
     * Inserts the given comments at the front in their own order. For example, existing [c, d]
     * with [a, b] prepended becomes [a, b, c, d].
     */
    public void prependComments(List<Comment> comments) {
        this.comments.addAll(0, comments);
    }

    public void addComment(Comment comment) {
        this.comments.add(comment);
    }

    public final void setPendingStyle(CommentViewHolder commentViewHolder, boolean set) {
        if (set) {
            commentViewHolder.profileImage.setAlpha(0.5f);
            commentViewHolder.nameText.setAlpha(0.5f);
            commentViewHolder.bodyText.setAlpha(0.5f);
            commentViewHolder.dateText.setAlpha(0.5f);
        } else {
            commentViewHolder.profileImage.setAlpha(1f);
            commentViewHolder.nameText.setAlpha(1f);
            commentViewHolder.bodyText.setAlpha(1f);
            commentViewHolder.dateText.setAlpha(1f);
        }
    }

    public final void onDeleteClick(int index, View view) {
        listener.onDeleteComment(index);
    }

    public final void onUserClicked(Comment comment, View view) {
        listener.onUserClick(comment.getUser());
    }

    /**
     * Hides retry at once so it cannot be tapped twice. A later bind shows it again while the
     * comment is still not up-synced.
     */
    public final void onRetryClick(CommentViewHolder viewHolder, int index, View view) {
        viewHolder.retryButton.setVisibility(View.GONE);
        listener.onRetryComment(index);
    }

    public interface CommentListener {
        void onDeleteComment(int index);
        void onUserClick(UserItem user);
        void onRetryComment(int index);
    }

    /**
     * Looks up its child views once, when the row is inflated, so binding does not search the view
     * tree.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView profileImage;
        public final TextView nameText;
        public final TextView bodyText;
        public final TextView dateText;
        public final ImageView deleteButton;
        public final ImageView retryButton;

        public CommentViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(ViewIds.iv_comment_user_profile);
            nameText = itemView.findViewById(ViewIds.tv_comment_user_name);
            bodyText = itemView.findViewById(ViewIds.tv_comment);
            dateText = itemView.findViewById(ViewIds.tv_comment_date);
            deleteButton = itemView.findViewById(ViewIds.iv_comment_delete);
            retryButton = itemView.findViewById(ViewIds.iv_comment_retry);
        }
    }
}
