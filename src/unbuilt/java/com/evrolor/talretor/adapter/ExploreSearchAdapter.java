/*
 * Shows search results as one list: matching destination categories first, then a header row and
 * the user rows when any users matched. The users list keeps a null entry in front of the users to
 * stand for that header. getItemViewType and onBindViewHolder subtract the category count from the
 * position and treat the null as the header. Category titles and user names get the keyword in
 * bold through StringHelper. Row and button clicks go to the listener with the category or user
 * the row shows.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.common.helpers.StringHelper;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.ItemDestinationBinding;
import com.evrolor.talretor.network.entities.ExploreCategory;
import com.evrolor.talretor.network.entities.user.RemoteUser;

import java.util.ArrayList;

public class ExploreSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DESTINATION = 0;
    private static final int VIEW_TYPE_USER_HEADER = 1;
    private static final int VIEW_TYPE_USER = 2;

    private final Context mContext;
    private final OnSearchClickListener mListener;
    private final ImageUtil imageUtil;

    /**
     * Both lists are created once and refilled by the setters, never replaced.
     */
    private ArrayList<ExploreCategory> mCategories;
    /**
     * When it is not empty, index 0 always holds the null header marker and the users follow it.
     */
    private ArrayList<RemoteUser> mUsers;
    private String mKeyword;

    public ExploreSearchAdapter(Context mContext, OnSearchClickListener mListener) {
        this.mContext = mContext;
        imageUtil = ImageUtil.Companion.getInstance(this.mContext);
        this.mListener = mListener;

        mCategories = new ArrayList<>();
        mUsers = new ArrayList<>();
        mKeyword = "";
    }

    public void setCategories(@Nullable ArrayList<ExploreCategory> categories) {
        // Clears and then copies, so later changes to the caller's list do not reach the adapter.
        // A null argument leaves no categories.
        mCategories.clear();

        if (categories != null)
            mCategories.addAll(categories);
    }

    public void setUsers(@Nullable ArrayList<RemoteUser> users) {
        mUsers.clear();

        // A null or empty users list adds no header, so the header only appears above at least one
        // user. Example: three users make mUsers hold four entries, with null first.
        if (users != null && users.size() > 0) {
            mUsers.add(null);
            mUsers.addAll(users);
        }
    }

    public void setSearchKeyword(@NonNull String keyword) {
        // Stored in lowercase and passed unchanged to getBoldKeyword for every bound title and
        // name.
        mKeyword = keyword.toLowerCase();
    }

    @Override
    public int getItemCount() {
        // Example: 2 categories and 3 users give 2 + 4 = 6 rows.
        return mCategories.size() + mUsers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // In the same example, positions 0 and 1 are destinations, position 2 maps to mUsers index
        // 0 (the null header), and positions 3 to 5 map to the three users.
        if (mCategories.size() > position)
            return VIEW_TYPE_DESTINATION;

        else if (mUsers.size() > 0 && mUsers.get(position - mCategories.size()) == null)
            return VIEW_TYPE_USER_HEADER;

        return VIEW_TYPE_USER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_DESTINATION) {
            return new DestinationViewHolder(ItemDestinationBinding.inflate(layoutInflater, parent, false));

        } else if (viewType == VIEW_TYPE_USER_HEADER) {
            return new UserHeaderViewHolder(layoutInflater.inflate(R.layout.header_explore_search, parent, false));

        }
        return new UserViewHolder(layoutInflater.inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header view type has no branch here, so header rows show only what their layout
        // contains.
        if (holder.getItemViewType() == VIEW_TYPE_DESTINATION) {
            DestinationViewHolder viewHolder = (DestinationViewHolder) holder;

            ExploreCategory category = mCategories.get(position);

            viewHolder.mBinding.tvDestination.setText(StringHelper.INSTANCE.getBoldKeyword(category.title, mKeyword));

            viewHolder.mBinding.getRoot().setOnClickListener(view -> mListener.onDestinationResultClick(category));

        } else if (holder.getItemViewType() == VIEW_TYPE_USER) {
            UserViewHolder viewHolder = (UserViewHolder) holder;

            // Uses the same offset as getItemViewType, whose header check keeps this entry from
            // being the null marker.
            RemoteUser user = mUsers.get(position - mCategories.size());

            imageUtil.loadPictureIntoViewProfile(user.getPictureGuid(), viewHolder.ivUserProfile);

            // First and last names are bolded separately and then joined with a space.
            viewHolder.tvUserName.setText(StringHelper.INSTANCE
                    .getBoldKeyword(user.getFirstName(), mKeyword)
                    .append(" ")
                    .append(StringHelper.INSTANCE.getBoldKeyword(user.getLastName(), mKeyword)));

            viewHolder.tvUserTrips.setText(QuantityStringHelper.INSTANCE.getStringWithNumber(mContext,
                    R.string.main_trip, R.string.main_trips, user.getTrips(), false));

            viewHolder.vItemView.setOnClickListener(view -> mListener.onUserResultClick(user));

            // The constructor hides both buttons, so these handlers only react once a button is
            // made visible.
            viewHolder.btnFollow.setOnClickListener(view -> mListener.onUserFollowClick(user));
            viewHolder.btnUnfollow.setOnClickListener(view -> mListener.onUserUnfollowClick(user));
        }
    }

    /**
     * The header row's content comes entirely from its layout, and nothing is bound to it.
     */
    private class UserHeaderViewHolder extends RecyclerView.ViewHolder {

        public UserHeaderViewHolder(View view) {
            super(view);
        }
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {

        final View vItemView;
        final ImageView ivUserProfile;
        final TextView tvUserName;
        final TextView tvUserTrips;
        final TextView btnFollow;
        final TextView btnUnfollow;

        public UserViewHolder(View itemUser) {
            super(itemUser);
            vItemView = itemUser;

            // itemView is the same view that super stored from itemUser.
            ivUserProfile = itemView.findViewById(R.id.iv_user_picture);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserTrips = itemView.findViewById(R.id.tv_sub_text);
            btnFollow = itemView.findViewById(R.id.btn_item_user_follow);
            btnUnfollow = itemView.findViewById(R.id.btn_item_user_followed);

            // Both follow buttons start hidden for every user row built here.
            btnFollow.setVisibility(View.GONE);
            btnUnfollow.setVisibility(View.GONE);
        }
    }

    private class DestinationViewHolder extends RecyclerView.ViewHolder {

        /**
         * The generated binding gives onBindViewHolder direct access to the destination text view.
         */
        ItemDestinationBinding mBinding;

        public DestinationViewHolder(ItemDestinationBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public interface OnSearchClickListener {

        void onDestinationResultClick(ExploreCategory category);

        void onUserResultClick(RemoteUser user);

        void onUserFollowClick(RemoteUser user);

        void onUserUnfollowClick(RemoteUser user);
    }
}
