/*
 * Shows Follower entries in a RecyclerView, each with a picture, a name, a trip count and a follow
 * button. setFollowings hands the list in directly and sends no change notifications. The button
 * is hidden on the row of the user in the application's own profile. On other rows, its tint, text
 * color and label depend on whether the follower's status is 3, which the code treats as
 * following. Row taps go to onItemClick; button taps go to onFollow or onUnFollow, and onUnFollow
 * also receives the removable flag given at construction.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;
import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.user.Follower;

import java.util.ArrayList;

public class UserFollowStateAdapter extends UserAdapter {
    private final Context mContext;
    private final UserListClickListener mListener;
    /**
     * Passed unchanged to onUnFollow; the adapter itself never removes a row because of it.
     */
    private final boolean mIsRemovable;
    private final ImageUtil imageUtil;
    /**
     * Null until setFollowings is called, which must happen before the adapter is queried.
     */
    private ArrayList<Follower> mFollowing;

    public UserFollowStateAdapter(Context mContext, UserListClickListener listener, boolean isRemovable) {
        imageUtil = ImageUtil.Companion.getInstance(mContext);
        this.mContext = mContext;
        this.mListener = listener;
        this.mIsRemovable = isRemovable;
    }

    @Override
    public int getItemCount() {
        return mFollowing.size();
    }

    @Override
    public void remove(int position) {
        // Changes only the list; the caller must notify RecyclerView of the removal.
        mFollowing.remove(position);
    }

    @Override
    public UserItem getUser(int position) {
        return mFollowing.get(position);
    }

    public void setFollowings(ArrayList<Follower> following) {
        // Stores the list by reference without notifying, so the caller has to refresh the
        // adapter.
        this.mFollowing = following;
    }

    public ArrayList<Follower> getFollowings() {
        return mFollowing;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new UserItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Follower follower = mFollowing.get(position);
        UserItemView view = (UserItemView) holder;

        imageUtil.loadPictureIntoViewProfile(follower.getPictureGuid(), view.ivUserPicture);

        view.tvUserName.setText(String.format("%s %s", follower.getFirstName(), follower.getLastName()));
        view.tvSubText.setText(QuantityStringHelper.INSTANCE.getStringWithNumber(mContext, R.string.main_trip, R.string.main_trips, follower.getTrips(), false));
        // The lambda captures this follower, so the listener is replaced on every bind.
        view.llItemView.setOnClickListener(view1 -> mListener.onItemClick(follower));

        // Read from the application profile on every bind; when it matches, the follow button is
        // hidden on this row.
        int ownUserId = TalretorApplication.Companion.getOwnUserProfile().getUserId();
        if (follower.getUserId() == ownUserId) {
            view.btnFollow.setVisibility(View.GONE);
        } else {
            view.btnFollow.setVisibility(View.VISIBLE);
            // Status 3 gives the following tint, the reaction text color and the unfollow label.
            // Any other status gives the primary tint, white text and "+ " before the follow
            // label.
            ViewCompat.setBackgroundTintList(view.btnFollow, getButtonBackgroundColor(follower.getStatus() == 3));
            view.btnFollow.setTextColor(getButtonTextColor(follower.getStatus() == 3));
            view.btnFollow.setText(getButtonText(follower.getStatus() == 3));
        }

        // Set even when the button is hidden. The branch checks the follower's status at click
        // time, not at bind time.
        view.btnFollow.setOnClickListener(view1 -> {
            // The position is read at click time because rows may have moved after bind;
            // NO_POSITION means the row is gone.
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return;
            if (follower.getStatus() == 3) {
                mListener.onUnFollow(currentPosition, follower, mIsRemovable);
            } else {
                mListener.onFollow(currentPosition, follower);
            }
        });
    }

    /**
     * Returns a color state list because it is applied with ViewCompat.setBackgroundTintList
     * rather than set as a background drawable.
     */
    private ColorStateList getButtonBackgroundColor(boolean isFollowing) {
        if (isFollowing)
            return ContextCompat.getColorStateList(mContext, R.color.following);
        else return ContextCompat.getColorStateList(mContext, R.color.primary);
    }

    private int getButtonTextColor(boolean isFollowing) {
        if (isFollowing) return ContextCompat.getColor(mContext, R.color.reaction_text_color);
        else return ContextCompat.getColor(mContext, R.color.white);
    }

    private String getButtonText(boolean isFollowing) {
        if (isFollowing) return mContext.getString(R.string.main_unfollow);
        else return String.format("+ %s", mContext.getString(R.string.main_follow));
    }

    /**
     * position is the adapter position at click time, and isRemovable is the flag given to the
     * constructor.
     */
    public interface UserListClickListener {
        void onItemClick(UserItem user);

        void onFollow(int position, UserItem user);

        void onUnFollow(int position, UserItem user, boolean isRemovable);
    }

    /**
     * Looks up the row's views once per holder so that every bind reuses them.
     */
    private class UserItemView extends RecyclerView.ViewHolder {
        final LinearLayout llItemView;
        final ImageView ivUserPicture;
        final TextView tvUserName;
        final TextView tvSubText;
        final Button btnFollow;

        public UserItemView(View view) {
            super(view);
            llItemView = view.findViewById(R.id.ll_item_view);
            ivUserPicture = view.findViewById(R.id.iv_user_picture);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvSubText = view.findViewById(R.id.tv_sub_text);
            btnFollow = view.findViewById(R.id.btn_item_user_follow);
        }
    }
}
