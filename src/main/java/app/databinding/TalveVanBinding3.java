/*
 * Concrete data binding for a trip settings screen driven by three variables: a TalveVanFragment
 * view model, a LocalTripItem trip and a user count. The constructor fills 43 view slots through
 * mapBindings, including two included layouts whose bindings it registers as contained bindings,
 * then creates five IndexClickListener instances and calls invalidateAll. Each setter records a
 * dirty bit and requests a rebind. executeBindings reads and clears the bits, recomputes only the
 * values whose bits are set, and pushes them into views and the included bindings. onItemClick
 * forwards listener numbers to view model methods when a view model is set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.AppCompatEditText;

import app.profile.JournalOwnUserProfile;
import app.reminders.ViewBindings;
import app.resources6.LayoutIds;
import app.resources6.StringIds;
import app.resources6.ViewIds;
import app.ui.listeners.IndexClickListener;
import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.db.room.entities.LocalTripItem;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

public class TalveVanBinding3 extends TalveVanBinding2 implements IndexClickListener.IndexClickCallback {

    /**
     * The view at slot 2 contains the view_trip_settings_people_preview layout, bound at slot 15.
     * The view at slot 11 contains privacy_option, bound at slot 16. For these slots mapBindings
     * creates bindings instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(2, new String[] {"view_trip_settings_people_preview"}, new int[] {15}, new int[] {LayoutIds.view_trip_settings_people_preview});
        sIncludes.setIncludes(11, new String[] {"privacy_option"}, new int[] {16}, new int[] {LayoutIds.privacy_option});
        // Maps view ids to slots 17 to 42. Slots below 15 are located through view tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 17);
        sViewsWithIds.put(ViewIds.scrollView, 18);
        sViewsWithIds.put(ViewIds.guideline_start, 19);
        sViewsWithIds.put(ViewIds.guideline_end, 20);
        sViewsWithIds.put(ViewIds.tv_change_cover, 21);
        sViewsWithIds.put(ViewIds.tv_change_title, 22);
        sViewsWithIds.put(ViewIds.cv_change_title, 23);
        sViewsWithIds.put(ViewIds.view_divider_01, 24);
        sViewsWithIds.put(ViewIds.tv_invite_title, 25);
        sViewsWithIds.put(ViewIds.view_divider_02, 26);
        sViewsWithIds.put(ViewIds.ll_share, 27);
        sViewsWithIds.put(ViewIds.view_divider_03, 28);
        sViewsWithIds.put(ViewIds.view_divider_04, 29);
        sViewsWithIds.put(ViewIds.iv_trip_visible_icon, 30);
        sViewsWithIds.put(ViewIds.tv_trip_visible, 31);
        sViewsWithIds.put(ViewIds.sc_trip_visible, 32);
        sViewsWithIds.put(ViewIds.iv_allow_comments_icon, 33);
        sViewsWithIds.put(ViewIds.tv_allow_comments, 34);
        sViewsWithIds.put(ViewIds.iv_trip_reminder_icon, 35);
        sViewsWithIds.put(ViewIds.tv_trip_reminder, 36);
        sViewsWithIds.put(ViewIds.tv_trip_settings_reminder, 37);
        sViewsWithIds.put(ViewIds.iv_trip_reminder_arrow, 38);
        sViewsWithIds.put(ViewIds.tv_trip_settings_backup, 39);
        sViewsWithIds.put(ViewIds.ctv_trip_settings_backup_pro, 40);
        sViewsWithIds.put(ViewIds.sc_trip_settings_cloud_sync, 41);
        sViewsWithIds.put(ViewIds.rl_share_loading, 42);
    }
    public final ConstraintLayout constraintRoot;
    public final ConstraintLayout constraintContent;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener visibleClickListener;
    public final View.OnClickListener commentsClickListener;
    public final View.OnClickListener reminderClickListener;
    /**
     * Dirty bits are 0x4 for the view model, 0x8 for the trip, 0x20 for the user count and 0x40
     * for full invalidation. Each mask in executeBindings combines one variable bit with 0x40.
     */
    public long mDirtyFlags;
    @Override
    public void setUserCount(int userCount) {
        this.userCount = userCount;
        synchronized(this) {
            // 0x20 makes the next pass recompute the visibility and position of the avatar
            // include.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TalveVanFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 makes the next pass hand the new view model to both included bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setTrip(LocalTripItem trip) {
        this.trip = trip;
        synchronized(this) {
            // 0x8 makes the next pass reread every trip field and refresh the title, counter,
            // cover, backgrounds, switch and share options.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setTripPrivacy(JournalOwnUserProfile TripPrivacy) {
        this.tripPrivacy = TripPrivacy;
    }
    public TalveVanBinding3(DataBindingComponent bindingComponent, View root) {
        // 43 is the slot count, and it must cover slot indexes 0 to 42 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    public TalveVanBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (Button) bindings[1]
            , (TextView) bindings[40]
            , (CardView) bindings[3]
            , (CardView) bindings[23]
            , (AppCompatEditText) bindings[6]
            , (Guideline) bindings[20]
            , (Guideline) bindings[19]
            , (TalveVanBinding) bindings[15]
            , (AppCompatImageView) bindings[33]
            , (ImageView) bindings[4]
            , (AppCompatImageView) bindings[38]
            , (AppCompatImageView) bindings[35]
            , (AppCompatImageView) bindings[30]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[5]
            , (TalveVanBinding5) bindings[16]
            , (RelativeLayout) bindings[42]
            , (RelativeLayout) bindings[11]
            , (SwitchCompat) bindings[12]
            , (SwitchCompat) bindings[41]
            , (SwitchCompat) bindings[32]
            , (ScrollView) bindings[18]
            , (ShareOptionsView) bindings[10]
            , (Toolbar) bindings[17]
            , (TextView) bindings[34]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[25]
            , (TextView) bindings[14]
            , (TextView) bindings[36]
            , (TextView) bindings[39]
            , (TextView) bindings[37]
            , (TextView) bindings[31]
            , (View) bindings[9]
            , (View) bindings[24]
            , (View) bindings[26]
            , (View) bindings[28]
            , (View) bindings[29]
            );
        // invalidateAll at the end of the constructor replaces this with 0x40.
        this.mDirtyFlags = -1L;
        this.saveButton.setTag(null);
        this.cardPrimary.setTag(null);
        this.nameInput.setTag(null);
        // Registers the included binding with this one. invalidateAll, hasPendingBindings and
        // executeBindings below also drive it directly.
        setContainedBinding(this.userAvatars);
        this.coverImage.setTag(null);
        this.rowOne.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.constraintContent = (ConstraintLayout) bindings[2];
        this.constraintContent.setTag(null);
        setContainedBinding(this.coverSection);
        this.rowSix.setTag(null);
        this.publicSwitch.setTag(null);
        this.shareOptions.setTag(null);
        this.tripNameLabel.setTag(null);
        this.visibilityLabel.setTag(null);
        this.dividerTop.setTag(null);
        setRootTag(root);
        // listeners
        this.shareClickListener = new IndexClickListener(this, 4);
        this.backClickListener = new IndexClickListener(this, 1);
        this.visibleClickListener = new IndexClickListener(this, 2);
        this.commentsClickListener = new IndexClickListener(this, 5);
        this.reminderClickListener = new IndexClickListener(this, 3);
        // Also invalidates both included bindings, so the first pass binds every view and include.
        invalidateAll();
    }


    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Every case reads viewModel once into a local and does nothing when it is null. A number
        // with no case falls through and nothing happens.
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // viewModel
            TalveVanFragment viewModel = TalveVanBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.onDoneClicked();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel
            TalveVanFragment viewModel = TalveVanBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.changeCover();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            // viewModel
            TalveVanFragment viewModel = TalveVanBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.openReminderSetup();
            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            // viewModel
            TalveVanFragment viewModel = TalveVanBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.showPermissionPicker();
            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            // viewModel
            TalveVanFragment viewModel = TalveVanBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.showDeleteConfirmation();
            }
            break;
        }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        TalveVanFragment viewModel = this.viewModel;
        // trip
        LocalTripItem trip = this.trip;
        // userCount
        int userCount = this.userCount;
        // trip.getTitle()
        java.lang.String tripTitle = null;
        // String.format("%d/45", nameInputLength)
        java.lang.String stringFormatDNameInputLength = null;
        // R.string.friend_invite_follow_my_talretor
        java.lang.String resourcesString = null;
        // trip.getLocalTripId()
        int tripLocalTripId = 0;
        // trip.getShowComments()
        boolean tripGetShowComments = false;
        // trip.isPublicTrip()
        boolean tripIsPublicTrip = false;
        // trip.getTripId()
        int tripId = 0;
        // userCount > 0 ? View.VISIBLE : View.GONE
        int userCountInt0ViewVISIBLEViewGONE = 0;

        // Mask 0x48 means the trip changed or a full invalidation happened. With a null trip the
        // ids stay 0, both booleans stay false and the title stays null.
        if ((dirtyFlags & 0x48L) != 0) {
            if (trip != null) {
                tripLocalTripId = trip.getLocalTripId();
                tripGetShowComments = trip.getShowComments();
                tripTitle = trip.getTitle();
                tripIsPublicTrip = trip.isPublicTrip();
                tripId = trip.getTripId();
            }
            // For example, the title "Lisbon" has length 6, so the counter reads "6/45"; a null
            // title gives "0/45".
            int nameInputLength = tripTitle != null ? tripTitle.length() : 0;
            // The invite text comes from a string resource that takes the title as its format
            // argument, read through the shareOptions view's resources.
            resourcesString = this.shareOptions.getResources().getString(StringIds.friend_invite_follow_my_talretor, tripTitle);
            stringFormatDNameInputLength = String.format("%d/45", Integer.valueOf(nameInputLength));
        }
        // Mask 0x60 means the user count changed or a full invalidation happened. A count of 3
        // makes the avatar include VISIBLE, while 0 or a negative count makes it GONE.
        long userCountFlags = dirtyFlags & 0x60L;
        if (userCountFlags != 0) {
            // read userCount > 0
            boolean userCountInt0 = userCount > 0;
            if (userCountFlags != 0) {
                dirtyFlags |= userCountInt0 ? 0x100L : 0x80L;
            }
            userCountInt0ViewVISIBLEViewGONE = userCountInt0 ? View.VISIBLE : View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners and the invite subject depend on no variable, so they are set only on a
            // full invalidation. saveButton runs onDoneClicked, cardPrimary changeCover, rowOne
            // openReminderSetup, rowThree showPermissionPicker and visibilityLabel
            // showDeleteConfirmation.
            this.saveButton.setOnClickListener(this.backClickListener);
            this.cardPrimary.setOnClickListener(this.visibleClickListener);
            this.rowOne.setOnClickListener(this.reminderClickListener);
            this.rowThree.setOnClickListener(this.shareClickListener);
            ShareOptionsView.setSubjectOn(this.shareOptions, this.shareOptions.getResources().getString(StringIds.friend_invite_subject));
            this.visibilityLabel.setOnClickListener(this.commentsClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Writes the values computed in the first 0x48 block. loadTripImage and
            // setBackgroundForTrip receive the trip object itself, which may be null.
            TextViewBindingAdapter.setText(this.nameInput, tripTitle);
            ViewBindings.loadTripImage(this.coverImage, trip);
            ViewBindings.setBackgroundForTrip(this.rowFour, trip);
            // isPublicTrip goes to the include's setInspirationMode, and getShowComments sets
            // publicSwitch's checked state.
            this.coverSection.setInspirationMode(tripIsPublicTrip);
            CompoundButtonBindingAdapter.setChecked(this.publicSwitch, tripGetShowComments);
            ShareOptionsView.setTripIdOn(this.shareOptions, tripId);
            ShareOptionsView.setLocalTripIdOn(this.shareOptions, tripLocalTripId);
            ShareOptionsView.setTripTitleOn(this.shareOptions, tripTitle);
            ShareOptionsView.setInviteTextOn(this.shareOptions, resourcesString);
            TextViewBindingAdapter.setText(this.tripNameLabel, stringFormatDNameInputLength);
            ViewBindings.setBackgroundForTrip(this.dividerTop, trip);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Visibility is set on the include's root view, and the raw count is passed on as its
            // position.
            this.userAvatars.getRoot().setVisibility(userCountInt0ViewVISIBLEViewGONE);
            this.userAvatars.setPosition(userCount);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Mask 0x44 means the view model changed or a full invalidation happened. Both
            // includes receive the same view model, even when it is null.
            this.userAvatars.setViewModel(viewModel);
            this.coverSection.setViewModel(viewModel);
        }
        // batch finished
        ViewDataBinding.executeBindingsOn(this.userAvatars);
        ViewDataBinding.executeBindingsOn(this.coverSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so this binding reports pending work until
        // both includes have bound.
        if(this.userAvatars.hasPendingBindings()) {
            return true;
        }
        if(this.coverSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        this.userAvatars.invalidateAll();
        this.coverSection.invalidateAll();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      // The value is unboxed, so it must be a non-null Integer or this throws
      // NullPointerException. The ids 1, 8 and 42 match the ones each setter passes to
      // notifyPropertyChanged.
      setUserCount((Integer) variable);
      return true;
    }
    if (8 == variableId) {
      setViewModel((TalveVanFragment) variable);
      return true;
    }
    if (42 == variableId) {
      setTrip((LocalTripItem) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }
}
