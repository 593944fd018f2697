/*
 * Shows a trip's people in a RecyclerView: UserItemSection entries in the People list render as
 * section headers, and every other entry renders as a person row. setPeople supplies the list and,
 * after the first call, diffs it against the previous list to animate changes. Each person row
 * shows a picture, a name, a trip count and an edit-or-view status chip. Tapping the chip opens a
 * popup menu owned by that row, and the chosen option goes to
 * UserListClickListener.onStateButtonClick. Whether a row offers options depends on the
 * trip-author flag and on two owner ids, one fixed at construction and one set later.
 */
package com.evrolor.talretor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.bean.UserItem;
import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.common.utils.ConvertUtil;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.databinding.ItemSimpleSectionBinding;
import com.evrolor.talretor.databinding.ItemUserOptionBinding;
import com.evrolor.talretor.databinding.MenuPeopleBinding;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.ui.userlist.UserItemSection;

import java.util.ArrayList;
import java.util.List;

public class TripPeopleAdapter extends UserAdapter {
    /**
     * View types are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_USER = 1;
    private final Context mContext;
    private final UserListClickListener mListener;
    /**
     * When true, each row's menu is built with setShowRemove(false), and menu action 2 is ignored.
     */
    private final boolean isTripPublic;
    private final ImageUtil imageUtil;
    /**
     * Holds both header and person entries. It is null until the first setPeople call, so
     * setPeople must run before the adapter is queried.
     */
    private ArrayList<People> mPeople;
    /**
     * Set through setIsTripAuthor; when false, every person row hides its options. It is read only
     * at bind time, so rows already shown keep their state until rebound.
     */
    private boolean mIsTripAuthor;
    /**
     * Set through setOwnerId. A row whose user has this id hides its options but, unlike ownerId,
     * still shows the person's name.
     */
    private int mOwnerId;
    /**
     * Given at construction. A matching row shows the main_you string instead of the name and also
     * hides its options.
     */
    private int ownerId;

    public TripPeopleAdapter(Context context, UserListClickListener listener, boolean isTripPublic, int ownerId) {
        imageUtil = ImageUtil.Companion.getInstance(context);
        this.mContext = context;
        this.mListener = listener;
        this.isTripPublic = isTripPublic;
        this.ownerId = ownerId;
    }

    @Override
    public int getItemCount() {
        return mPeople.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries that are UserItemSection instances get the header layout; all others get the
        // person layout.
        return mPeople.get(position) instanceof UserItemSection ? TYPE_SECTION : TYPE_USER;
    }

    @Override
    public void remove(int position) {
        // Only changes the backing list and notifies nothing, so the caller must report the
        // removal to RecyclerView to keep positions in step.
        mPeople.remove(position);
    }

    @Override
    public UserItem getUser(int position) {
        // Header entries can be returned too, because they live in the same list.
        return mPeople.get(position);
    }

    public void setIsTripAuthor(boolean isTripAuthor) {
        this.mIsTripAuthor = isTripAuthor;
    }

    public void setOwnerId(int ownerId) {
        this.mOwnerId = ownerId;
    }

    /**
     * The first call only stores the list, since there is nothing to diff against. Later calls
     * match old and new entries with equals and dispatch the inserts, removes and moves; for
     * example, old [A, B, C] and new [A, C] yields one removal at position 1.
     */
    public void setPeople(ArrayList<People> people) {
        if (mPeople != null) {
            DiffUtilCallback diffUtilCallback = new DiffUtilCallback(mPeople, people);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilCallback);
            diffResult.dispatchUpdatesTo(this);
        }
        // Kept by reference, so later outside edits to this list reach the adapter without any
        // notification.
        mPeople = people;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it bypass DiffUtil.
     */
    public ArrayList<People> getPeople() {
        return mPeople;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new UserItemHeaderView(ItemSimpleSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new UserItemView(ItemUserOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branching on the holder's view type keeps the cast matched to the holder class that
        // onCreateViewHolder built for that type.
        if (holder.getItemViewType() == TYPE_SECTION) {
            ((UserItemHeaderView) holder).bind(((UserItemSection) mPeople.get(position)).title);
        } else {
            UserItemView view = (UserItemView) holder;
            People person = mPeople.get(position);
            view.bind(position, person);
        }
    }

    private Drawable getButtonBackgroundColor(boolean isFollowing) {
        if (isFollowing) return ContextCompat.getDrawable(mContext, R.drawable.btn_invited);
        else return ContextCompat.getDrawable(mContext, R.drawable.btn_follow);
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
     * onItemClick is handed to the row's data binding; onStateButtonClick comes from the popup
     * menu with the adapter position at click time, the person and the chosen action.
     */
    public interface UserListClickListener {
        void onItemClick(UserItem user);

        void onStateButtonClick(int position, People user, int action);
    }

    /**
     * Both checks use equals, so an entry whose equals result changes is reported as a removal
     * plus an insertion rather than an in-place change.
     */
    class DiffUtilCallback extends DiffUtil.Callback {
        private final List<People> oldList;
        private final List<People> newList;

        DiffUtilCallback(List<People> oldPeople, List<People> newPeople) {
            this.oldList = oldPeople;
            this.newList = newPeople;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

    /**
     * Holder for section header rows; it binds only the title text.
     */
    private class UserItemHeaderView extends RecyclerView.ViewHolder {
        ItemSimpleSectionBinding mBinding;

        public UserItemHeaderView(ItemSimpleSectionBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        private void bind(String t) {
            mBinding.tvSectionTitle.setText(t);
        }
    }

    /**
     * Holder for person rows. Each holder builds its own PopupWindow and menu binding once and
     * reuses them across rebinds.
     */
    private class UserItemView extends RecyclerView.ViewHolder {
        public ItemUserOptionBinding mBinding;
        private MenuPeopleBinding mMenuBinding;
        private PopupWindow mPopupWindow;

        private UserItemView(ItemUserOptionBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // Creating the PopupWindow
            mPopupWindow = new PopupWindow(mContext, null, 0, R.style.popup_user);
            // Inflated with no parent because it becomes the popup's content view rather than part
            // of the row.
            mMenuBinding = MenuPeopleBinding.inflate(LayoutInflater.from(mContext), null, false);
            mMenuBinding.setShowRemove(!isTripPublic);
            mPopupWindow.setContentView(mMenuBinding.getRoot());
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);

            // Set width and height
            mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Lets the popup overlap the chip it is anchored to; this works together with the
            // negative y offset in the chip listener.
            PopupWindowCompat.setOverlapAnchor(mPopupWindow, true);
            // A tap on the menu's root closes the popup; option choices close it through the menu
            // listener set in bind.
            mPopupWindow.getContentView().setOnClickListener(view -> UserItemView.this.mPopupWindow.dismiss());
        }

        private void bind(int position, People person) {
            imageUtil.loadPictureIntoViewProfile(person.getPictureGuid(), mBinding.ivUserPicture);
            if (person.getUserId() == ownerId)
                mBinding.tvUserName.setText(mContext.getString(R.string.main_you));
            else
                mBinding.tvUserName.setText(String.format("%s %s", person.getFirstName(), person.getLastName()));
            // Shows the trip count, with the singular or plural form picked by
            // QuantityStringHelper from main_trip and main_trips.
            mBinding.tvSubText.setText(QuantityStringHelper.INSTANCE.getStringWithNumber(mContext, R.string.main_trip, R.string.main_trips, person.getTrips(), false));
            mBinding.tvStatus.setText(mContext.getString(person.isAuthor ? R.string.user_can_edit : R.string.user_can_view));
            // The same status text is stored as the chip's tag, so the chip listener can choose
            // the popup offset from it.
            mBinding.tvChipBg.setTag(mContext.getString(person.isAuthor ? R.string.user_can_edit : R.string.user_can_view));

            // People who have not accepted are covered by the dimming view.
            mBinding.vDimmedView.setVisibility(person.isAccepted ? View.GONE : View.VISIBLE);

            mBinding.setPerson(person);
            mBinding.setListener(mListener);
            // Options are hidden for either owner id, and for every row when the viewer is not a
            // trip author.
            mBinding.setHideOptions(person.getUserId() == ownerId || person.getUserId() == mOwnerId || !mIsTripAuthor);

            // The menu's current option is 0 for an author and 1 otherwise; the listener below
            // compares the chosen action against it.
            mMenuBinding.setCurrentOption(person.isAuthor ? 0 : 1);
            // Replaced on every bind so that it captures the person this holder now shows.
            mMenuBinding.setListener(action -> {
                mPopupWindow.dismiss();
                if (isTripPublic && action == 2) return;
                // The position is read at click time because rows may have moved or been removed
                // since bind; NO_POSITION means the holder no longer maps to an item.
                int currentPosition = getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) return;
                // Only a change is reported. For an author the current option is 0, so choosing 0
                // does nothing, while choosing 1 calls onStateButtonClick(position, person, 1).
                if (action != mMenuBinding.getCurrentOption())
                    mListener.onStateButtonClick(currentPosition, person, action);
            });
            // Closes any popup left open from the item this holder showed before it was recycled.
            mPopupWindow.dismiss();
            mBinding.tvChipBg.setOnClickListener(view -> {
                // The popup is shifted up by 24dp by default and by 72dp when the chip's tag says
                // the person can only view.
                int height = ConvertUtil.dpToPx(mContext, 24);
                if (view.getTag().equals(mContext.getString(R.string.user_can_view))) {
                    height = ConvertUtil.dpToPx(mContext, 72);
                }
                // 8388613 is Gravity.END, so the popup is aligned to the chip's end edge.
                PopupWindowCompat.showAsDropDown(mPopupWindow, UserItemView.this.mBinding.tvChipBg, 0, -height, 8388613);
            });

            // Applies the binding variables set above at once, so a recycled row does not briefly
            // show the previous person.
            mBinding.executePendingBindings();
        }
    }
}
