/*
 * Concrete binding for the trip settings layout. It spreads the 42 view slots of the inflated
 * hierarchy into the parent's fields and keeps a 64-bit mask of pending changes. From that mask it
 * pushes trip, fragment and people-count values into views and into the two included bindings. The
 * fragment, trip and allPeople setters store a value, set their flag bit and request a rebind.
 * executeBindings later copies and clears the mask under the instance lock, updates only the views
 * whose inputs changed, and then runs the child bindings. Five click listeners, each created with
 * an id from 1 to 5, are handled by _internalCallbackOnClick, which forwards each tap to the
 * current fragment.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;

public class FragmentTalveVanBindingImpl extends FragmentTalveVanBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 42 is the total slot count, the same number the public constructor passes to
        // mapBindings. Slot 2 contains the people preview include at slot 14, and slot 10 contains
        // the privacy_option include at slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(2, 
            new String[] {"view_trip_settings_people_preview"},
            new int[] {14},
            new int[] {R.layout.view_trip_settings_people_preview});
        sIncludes.setIncludes(10, 
            new String[] {"privacy_option"},
            new int[] {15},
            new int[] {R.layout.privacy_option});
        // Maps view ids to slots 16 to 41. These are views that have an id but no binding
        // expression, so mapBindings locates them by id. The slots not listed in either table are
        // the bound views whose tags the private constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.guideline_start, 18);
        sViewsWithIds.put(R.id.guideline_end, 19);
        sViewsWithIds.put(R.id.tv_change_cover, 20);
        sViewsWithIds.put(R.id.tv_change_title, 21);
        sViewsWithIds.put(R.id.cv_change_title, 22);
        sViewsWithIds.put(R.id.view_divider_01, 23);
        sViewsWithIds.put(R.id.tv_invite_title, 24);
        sViewsWithIds.put(R.id.view_divider_02, 25);
        sViewsWithIds.put(R.id.ll_share, 26);
        sViewsWithIds.put(R.id.view_divider_03, 27);
        sViewsWithIds.put(R.id.view_divider_04, 28);
        sViewsWithIds.put(R.id.tv_trip_visible_icon, 29);
        sViewsWithIds.put(R.id.tv_trip_visible, 30);
        sViewsWithIds.put(R.id.sc_trip_visible, 31);
        sViewsWithIds.put(R.id.tv_allow_comments_icon, 32);
        sViewsWithIds.put(R.id.tv_allow_comments, 33);
        sViewsWithIds.put(R.id.tv_trip_reminder_icon, 34);
        sViewsWithIds.put(R.id.tv_trip_reminder, 35);
        sViewsWithIds.put(R.id.tv_trip_settings_reminder, 36);
        sViewsWithIds.put(R.id.tv_trip_reminder_arrow, 37);
        sViewsWithIds.put(R.id.tv_trip_settings_backup, 38);
        sViewsWithIds.put(R.id.ctv_trip_settings_backup_pro, 39);
        sViewsWithIds.put(R.id.sc_trip_settings_cloud_sync, 40);
        sViewsWithIds.put(R.id.rl_share_loading, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the container in slot 2 that holds the included people preview. It is kept only so
     * its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener is final and created once. Which view it is attached to is decided in
     * executeBindings, on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentTalveVanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 42-element array by slot. The private
        // constructor then hands those slots to the parent in its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentTalveVanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches the two cases in onFieldChange. The slot
        // indices must follow the parent constructor's parameter order exactly; a wrong index
        // would give a field the wrong view or fail its cast.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.evrolor.talretor.databinding.ViewTalveVanPeoplePreviewBinding) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (com.evrolor.talretor.databinding.PrivacyOptionBinding) bindings[15]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (android.widget.ScrollView) bindings[17]
            , (com.evrolor.common.customs.ShareOptionsView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[37]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[29]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            );
        // Bound views carry tags only so mapBindings can find them. Clearing the tags afterwards
        // leaves each view's tag free for other code.
        this.btnTripEditDone.setTag(null);
        this.cvChangeCover.setTag(null);
        this.etTripTitle.setTag(null);
        this.ivTripCover.setTag(null);
        this.llAddPeople.setTag(null);
        this.llTripReminder.setTag(null);
        this.llTripTitleBg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rvPrivacySettings.setTag(null);
        this.scAllowComments.setTag(null);
        this.sovShareTrip.setTag(null);
        this.tvInfoMaxTripTitle.setTag(null);
        this.tvTripDelete.setTag(null);
        // The binding is stored on the root view, so a later bind call on the same root can find
        // this instance instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback2 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        // The constructor ends with a full invalidation, so the first executeBindings pass
        // attaches the listeners and applies every value, even if no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 alone is enough, because every block in
                // executeBindings tests a mask that includes it (0x48, 0x60, 0x40 and 0x44). Any
                // other pending bits are covered by it.
                mDirtyFlags = 0x40L;
        }
        // The child bindings keep their own masks, which this one does not cover, so they are
        // invalidated separately before the rebind is requested.
        incPeopleView.invalidateAll();
        privacySettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is read under the same lock the setters use. The two children are then
        // asked in turn, and any pending source returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incPeopleView.hasPendingBindings()) {
            return true;
        }
        if (privacySettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match what each setter passes to notifyPropertyChanged: 58 for fragment, 16
        // for trip and 39 for allPeople. The id 65 goes to setUser. Any other id returns false, so
        // the caller can tell that this layout has no such variable.
        if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.talvevan.TalveVanFragment) variable);
        }
        else if (16 == variableId) {
            setTrip((com.evrolor.talretor.db.entities.Trip) variable);
        }
        else if (65 == variableId) {
            setUser((com.evrolor.talretor.network.entities.user.JournalOwnUserProfile) variable);
        }
        else if (39 == variableId) {
            // Casting an Object to int unboxes through Integer. A null variable therefore throws
            // NullPointerException, and a non-Integer value throws ClassCastException.
            setAllPeople((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x4 feeds only the 0x44 block, which hands the fragment to both child bindings. The
     * click handlers read mFragment at the moment of the click, so they pick up the change without
     * a rebind.
     */
    public void setFragment(@Nullable com.evrolor.talretor.ui.talvevan.TalveVanFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /**
     * Flag 0x8 feeds the 0x48 block. There the title, cover, privacy switch, comments switch,
     * share view and length counter are all refreshed together.
     */
    public void setTrip(@Nullable com.evrolor.talretor.db.entities.Trip Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setUser(@Nullable com.evrolor.talretor.network.entities.user.JournalOwnUserProfile User) {
        this.mUser = User;
    }
    /**
     * Flag 0x20 feeds the 0x60 block, which sets the preview's visibility and passes the count to
     * the child binding.
     */
    public void setAllPeople(int AllPeople) {
        this.mAllPeople = AllPeople;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to both included bindings, so anything they observe
        // follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        incPeopleView.setLifecycleOwner(lifecycleOwner);
        privacySettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is incPeopleView and slot 1 is privacySettings. Returning true tells the base
        // class that this binding needs a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncPeopleView((com.evrolor.talretor.databinding.ViewTalveVanPeoplePreviewBinding) object, fieldId);
            case 1 :
                return onChangePrivacySettings((com.evrolor.talretor.databinding.PrivacyOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncPeopleView(com.evrolor.talretor.databinding.ViewTalveVanPeoplePreviewBinding IncPeopleView, int fieldId) {
        // Only fieldId 0 counts here, which the flag table names as the child's _all change. It
        // sets flag 0x1, which no block in executeBindings tests.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacySettings(com.evrolor.talretor.databinding.PrivacyOptionBinding PrivacySettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared inside one lock. A setter that runs during the rest of
        // the pass sets new bits for the next pass, and those bits are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;
        boolean trip_publicTrip = false;
        int trip_tripId = 0;
        int trip_localTripId = 0;
        boolean trip_showComments = false;
        java.lang.String trip_title = null;
        com.evrolor.talretor.db.entities.Trip trip = mTrip;
        int allPeople = mAllPeople;
        boolean allPeopleInt0 = false;
        java.lang.String stringFormatTripTitleLength = null;
        java.lang.String sovShareTripAndroidStringFriendInviteFollowMyTalretorTripTitle = null;
        int allPeopleInt0ViewVISIBLEViewGONE = 0;
        int tripTitleLength = 0;

        if ((dirtyFlags & 0x48L) != 0) {



                // When trip is null, the locals keep their defaults: false, 0 and a null title.
                // The views are then overwritten with those values rather than keeping stale ones
                // from an earlier trip.
                if (trip != null) {
                    // read trip.publicTrip
                    trip_publicTrip = trip.isPublicTrip();
                    // read trip.tripId
                    trip_tripId = trip.tripId;
                    // read trip.localTripId
                    trip_localTripId = trip.localTripId;
                    // read trip.showComments
                    trip_showComments = trip.showComments;
                    // read trip.title
                    trip_title = trip.title;
                }


                // read @string/friend_invite_follow_my_talretor(trip.title)
                sovShareTripAndroidStringFriendInviteFollowMyTalretorTripTitle = sovShareTrip.getResources().getString(R.string.friend_invite_follow_my_talretor, trip_title);
                // read trip.title.length()
                tripTitleLength = ((trip_title) != null) ? trip_title.length() : 0;
                // read String.format("%d/45", trip.title.length())
                stringFormatTripTitleLength = java.lang.String.format("%d/45", tripTitleLength);
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // read allPeople > 0
                allPeopleInt0 = (allPeople) > (0);

            if((dirtyFlags & 0x60L) != 0) {
                if(allPeopleInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read allPeople > 0 ? View.VISIBLE : View.GONE
                allPeopleInt0ViewVISIBLEViewGONE = ((allPeopleInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full invalidation reaches this block. The listeners and the invite subject never
        // depend on a variable, so they are applied once rather than on every trip change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btnTripEditDone.setOnClickListener(mCallback1);
            this.cvChangeCover.setOnClickListener(mCallback2);
            this.llAddPeople.setOnClickListener(mCallback3);
            this.llTripReminder.setOnClickListener(mCallback4);
            com.evrolor.common.customs.ShareOptionsView.setInviteSubjectText(this.sovShareTrip, sovShareTrip.getResources().getString(R.string.friend_invite_subject));
            this.tvTripDelete.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // One flag covers the whole trip, so every trip-derived value is applied together,
            // even when only one field of the trip changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTripTitle, trip_title);
            com.evrolor.talretor.utils.BindingAdaptersUtil.setImageTripCover(this.ivTripCover, trip);
            com.evrolor.talretor.utils.BindingAdaptersUtil.setColorTripCover(this.llTripTitleBg, trip);
            this.privacySettings.setIsPublic(trip_publicTrip);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scAllowComments, trip_showComments);
            com.evrolor.common.customs.ShareOptionsView.setTripId(this.sovShareTrip, trip_tripId);
            com.evrolor.common.customs.ShareOptionsView.setLocalTripId(this.sovShareTrip, trip_localTripId);
            com.evrolor.common.customs.ShareOptionsView.setTripTitle(this.sovShareTrip, trip_title);
            com.evrolor.common.customs.ShareOptionsView.setInviteText(this.sovShareTrip, sovShareTripAndroidStringFriendInviteFollowMyTalretorTripTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoMaxTripTitle, stringFormatTripTitleLength);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The visibility is set on the included layout's root view. The count itself is then
            // forwarded, so the child can show it.
            this.incPeopleView.getRoot().setVisibility(allPeopleInt0ViewVISIBLEViewGONE);
            this.incPeopleView.setAllPeople(allPeople);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.incPeopleView.setFragment(fragment);
            this.privacySettings.setFragment(fragment);
        }
        // The children are executed after the parent has pushed setIsPublic, setAllPeople and
        // setFragment into them. They therefore render those new values in this same pass.
        executeBindingsOn(incPeopleView);
        executeBindingsOn(privacySettings);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mFragment at click time and does nothing when it is null, for example
        // for a click before setFragment or after setFragment(null).
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onEditTripDone();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.openPictureChooser();
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.openSearch();
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.openReminderSettings();
                }
                break;
            }
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.evrolor.talretor.ui.talvevan.TalveVanFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Case 5 belongs to tvTripDelete. It calls leaveTripClicked, not a delete
                    // method.
                    fragment.leaveTripClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incPeopleView._all
        flag 1 (0x2L): privacySettings._all
        flag 2 (0x4L): fragment
        flag 3 (0x8L): trip
        flag 5 (0x20L): allPeople
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): allPeople > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): allPeople > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
