/*
 * Feeds a RecyclerView that lists people for a search screen: position 0 is always a header row
 * with Facebook and Contacts connect buttons, and each later position maps to people at index
 * position − 1. That entry is shown either as a section title (UserSection) or as a person row.
 * Callers fill the adapter through the setters and through the list returned by getPeople, then
 * refresh the RecyclerView themselves, since no setter notifies it. Selection lives in a map the
 * caller owns. Each person row reads that map to show its tick and, on trip invites, a chip whose
 * popup menu reports a permission choice back through OnItemClickListener.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.helpers.StringHelper;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.ItemUserSearchBinding;
import com.evrolor.talretor.databinding.ItemUserSearchSectionBinding;
import com.evrolor.talretor.databinding.MenuPeopleBinding;
import com.evrolor.talretor.network.entities.user.LocalUser;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.ui.usersearch.UserSection;

import java.util.ArrayList;
import java.util.HashMap;

public class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so each value must stay distinct.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_SECTION = 2;
    private boolean isTripInvite;
    private final Context mContext;
    /**
     * Backing list with no header entry; the adapter's count is its size plus one. The list passed
     * to setPeople is held by reference, so addLocalPeople and outside edits change what is shown.
     */
    private ArrayList<People> people;
    private String mKeyword;
    private final OnItemClickListener listener;
    /**
     * Selected people keyed by email string for LocalUser entries and by user id string for
     * everyone else. Only get lookups happen here, so adding and removing keys is up to the
     * caller.
     */
    private HashMap<String, People> mSelectedUsers;
    private boolean showFacebook, showContacts;

    public UserSearchAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        this.listener = listener;
        people = new ArrayList<>();
        mSelectedUsers = new HashMap<>();
        mKeyword = "";
    }

    public void setIsTripInvite(boolean isTripInvite) {
        this.isTripInvite = isTripInvite;
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public ArrayList<People> getPeople() {
        return people;
    }

    public void setPeople(ArrayList<People> people) {
        this.people = people;
    }

    /**
     * LocalUser entries are appended after whatever is already in the list, with no duplicate
     * check and no RecyclerView notification.
     */
    public void addLocalPeople(ArrayList<LocalUser> localUsers) {
        people.addAll(localUsers);
    }

    public void setShowFacebook(boolean showFacebook) {
        this.showFacebook = showFacebook;
    }

    public void setShowContacts(boolean showContacts) {
        this.showContacts = showContacts;
    }

    public HashMap<String, People> getSelectedUsers() {
        return mSelectedUsers;
    }

    public void setSelectedUsers(HashMap<String, People> selectedUsers) {
        this.mSelectedUsers = selectedUsers;
    }

    @Override
    public int getItemViewType(int position) {
        // The header occupies position 0, so every other position is shifted by one into people;
        // for example position 3 reads people.get(2).
        if (isPositionHeader(position))
            return TYPE_HEADER;
        if (people.get(position - 1) instanceof UserSection)
            return TYPE_SECTION;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still yields a count of 1 and the header
        // row stays visible.
        return people.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ITEM:
                ItemUserSearchBinding binding = ItemUserSearchBinding.inflate(inflater, parent, false);
                return new UserListItem(binding);
            case TYPE_HEADER:
                return new UserListHeader(inflater.inflate(R.layout.item_user_search_header, parent, false));
            case TYPE_SECTION:
                ItemUserSearchSectionBinding sectionBinding = ItemUserSearchSectionBinding.inflate(inflater, parent, false);
                return new UserSectionItem(sectionBinding);
        }
        // Any unknown view type falls back to a plain person row.
        ItemUserSearchBinding binding = ItemUserSearchBinding.inflate(inflater, parent, false);
        return new UserListItem(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            UserListHeader userListHeader = (UserListHeader) holder;
            // Visibility follows the current flags on every bind, so a change to showFacebook or
            // showContacts shows up once the header is rebound.
            userListHeader.setVisible(userListHeader.llConnectFacebook, showFacebook);
            userListHeader.setVisible(userListHeader.llConnectContacts, showContacts);
            userListHeader.llConnectFacebook.setOnClickListener(v -> listener.onFacebookClick());
            userListHeader.llConnectContacts.setOnClickListener(v -> listener.onContactsClick());
        } else if (holder.getItemViewType() == TYPE_SECTION) {
            UserSectionItem holderUserSectionItem = (UserSectionItem) holder;
            holderUserSectionItem.bind(((UserSection) people.get(position - 1)).title);
        } else {
            UserListItem holderUserListItem = (UserListItem) holder;
            // The adapter position, header included, is handed both to bind and to onSelectedItem
            // rather than the people index.
            holderUserListItem.bind(position, people.get(position - 1), mSelectedUsers, mKeyword, isTripInvite);
            holderUserListItem.itemView.setOnClickListener(v -> listener.onSelectedItem(position));
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public interface OnItemClickListener {
        void onStateButtonClick(int position, People people, int permission);

        void onItemClick(int position);

        void onSelectedItem(int position);

        void onFacebookClick();

        void onContactsClick();
    }

    private static class UserListHeader extends RecyclerView.ViewHolder {
        LinearLayout llConnectFacebook;
        private LinearLayout llConnectContacts;

        UserListHeader(View itemView) {
            super(itemView);
            llConnectFacebook = itemView.findViewById(R.id.ll_connect_facebook);
            llConnectContacts = itemView.findViewById(R.id.ll_connect_contacts);
        }

        /**
         * Besides toggling visibility, a hidden view gets zero width and height and a shown one
         * goes back to full width and wrapped height. The cast requires the view's parent to be a
         * LinearLayout, since other parents supply other LayoutParams types and the cast would
         * throw.
         */
        void setVisible(View view, boolean visible) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (visible) {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            view.setLayoutParams(params);
        }
    }

    private class UserListItem extends RecyclerView.ViewHolder {
        private ItemUserSearchBinding mBinding;
        private MenuPeopleBinding mMenuBinding;
        private PopupWindow mPopupWindow;

        private UserListItem(ItemUserSearchBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // Each person row builds its own popup and menu once, at holder creation, and reuses
            // them for every item it is bound to; bind only swaps the menu's current option and
            // listener.
            mPopupWindow = new PopupWindow(mContext, null, 0, R.style.popup_user);
            mMenuBinding = MenuPeopleBinding.inflate(LayoutInflater.from(mContext), null, false);
            mPopupWindow.setContentView(mMenuBinding.getRoot());
            // Focusable lets the popup take touches and the back key while open; with outside
            // touches off, a click on its content is what dismisses it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            // Overlap anchor makes the popup cover the chip instead of opening below it.
            // setElevation exists only from API 21, hence the version guard.
            androidx.core.widget.PopupWindowCompat.setOverlapAnchor(mPopupWindow, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPopupWindow.setElevation(4.0f);
            }
            mPopupWindow.getContentView().setOnClickListener(v -> mPopupWindow.dismiss());
        }

        private void bind(int position, People people, HashMap<String, People> selectedUsers, String keyword,
                          boolean isTripInvite) {
            boolean isSelected;
            // Local users show email and first name, use the local picture view and are matched by
            // email. Others show first and last name with a remote profile picture and are matched
            // by user id.
            if (people instanceof LocalUser) {
                LocalUser localUser = (LocalUser) people;
                isSelected = selectedUsers.get(String.valueOf(localUser.getEmail())) != null;
                mBinding.tvUserEmail.setText(localUser.getEmail());
                mBinding.tvUserName.setText(StringHelper.INSTANCE.getBoldKeyword(people.getFirstName(), keyword));
                mBinding.ivLocalUserPicture.setVisibility(View.VISIBLE);
                mBinding.tvUserEmail.setVisibility(View.VISIBLE);
                mBinding.ivUserPicture.setVisibility(View.GONE);
            } else {
                isSelected = selectedUsers.get(String.valueOf(people.getUserId())) != null;
                mBinding.tvUserEmail.setText(null);
                mBinding.tvUserName.setText(StringHelper.INSTANCE.getBoldKeyword(
                        String.format("%s %s", people.getFirstName(), people.getLastName()), keyword));
                mBinding.ivLocalUserPicture.setVisibility(View.GONE);
                mBinding.tvUserEmail.setVisibility(View.GONE);
                mBinding.ivUserPicture.setVisibility(View.VISIBLE);
                ImageUtil.Companion.getInstance(itemView.getContext())
                        .loadPictureIntoViewProfile(people.getPictureGuid(), mBinding.ivUserPicture);
            }

            // The tick shows for every selected row, the selected label only outside trip invites,
            // and hideOptions is true unless this is a trip invite and the row is selected.
            mBinding.ivSelect.setVisibility(isSelected? View.VISIBLE: View.GONE);
            mBinding.tvUserSelected.setVisibility(!isTripInvite && isSelected? View.VISIBLE: View.GONE);
            // The chip's tag carries the same label string as tvStatus, so the click handler below
            // can tell which option is current without reading people again.
            mBinding.tvStatus.setText(mContext.getString(people.isAuthor? R.string.user_can_edit:
                    R.string.user_can_view));
            mBinding.tvChipBg.setTag(mContext.getString(people.isAuthor? R.string.user_can_edit:
                    R.string.user_can_view));
            mBinding.setHideOptions(!isTripInvite || !isSelected);
            // Menu option 0 marks authors (can edit) and 1 everyone else. The listener is replaced
            // on each bind so the reported position and people match the latest item in this
            // recycled row.
            mMenuBinding.setCurrentOption(people.isAuthor? 0: 1);
            mMenuBinding.setListener(permission -> {
                mPopupWindow.dismiss();
                listener.onStateButtonClick(position, people, permission);
            });
            mBinding.tvChipBg.setOnClickListener(v -> {
                // The offset is negated, lifting the popup 24dp above the chip's bottom, or 72dp
                // when the tag holds the can-view label; dpToPx converts the amount for screen
                // density.
                int y = ConvertUtil.dpToPx(mContext, 24);
                if (v.getTag().equals(mContext.getString(R.string.user_can_view))) {
                    y = ConvertUtil.dpToPx(mContext, 72);
                }
                PopupWindowCompat.showAsDropDown(mPopupWindow, v, 0, -y, 0);
            });
            // Applies the binding variables now instead of on the next frame, so the row is
            // measured with this item's values.
            mBinding.executePendingBindings();
        }
    }

    private class UserSectionItem extends RecyclerView.ViewHolder {

        ItemUserSearchSectionBinding mBinding;

        private UserSectionItem(ItemUserSearchSectionBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Section rows show only the title taken from the UserSection at this position.
         */
        private void bind(String title) {
            mBinding.tvSectionTitle.setText(title);
            mBinding.executePendingBindings();
        }
    }

}
