/*
 * Implements the header_timeline binding: it finds the layout's views, keeps three of them in step
 * with the bound variables, and routes clicks on three views to the current TimelineFragment. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock, notifies its
 * property id and requests a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 marks the trip item, 0x2 the author flag,
 * 0x4 the fragment and 0x8 a full refresh, which the constructor sets through invalidateAll so
 * that the first pass writes every view.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrolor.talretor.R;

public class HeaderTimelineBindingImpl extends HeaderTimelineBinding implements com.evrolor.talretor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.guideline_cover, 8);
        sViewsWithIds.put(R.id.guideline_bottom, 9);
        sViewsWithIds.put(R.id.rl_trip_cover, 10);
        sViewsWithIds.put(R.id.iv_trip_cover, 11);
        sViewsWithIds.put(R.id.tv_trip_entry_number, 12);
        sViewsWithIds.put(R.id.tv_trip_entry_quantity, 13);
        sViewsWithIds.put(R.id.iv_author1, 14);
        sViewsWithIds.put(R.id.iv_author2, 15);
        sViewsWithIds.put(R.id.tv_add_author, 16);
        sViewsWithIds.put(R.id.tv_author_count, 17);
        sViewsWithIds.put(R.id.cv_map_overview, 18);
        sViewsWithIds.put(R.id.mapview, 19);
        sViewsWithIds.put(R.id.tv_trip_follower_number, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    /**
     * Each listener carries a fixed id (1, 2 or 3), and _internalCallbackOnClick switches on that
     * id to choose the fragment method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public HeaderTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an array of 21 slots, one per indexed
        // view, which the private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HeaderTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomFontTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.gms.maps.MapView) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.evrolor.common.customs.CustomIconTextView) bindings[1]
            );
        // Clears the tags on the root and on the views with expressions once they have been
        // located.
        this.cftvCollapseArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeaderOption.setTag(null);
        this.tvLocation.setTag(null);
        this.tvTripFollow.setTag(null);
        this.tvTripTitle.setTag(null);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback52 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.evrolor.talretor.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners are created, because the full-refresh pass it triggers
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x8 alone already selects every block in executeBindings, since
        // each mask there (0x8, 0x9, 0xa, 0xb) includes it.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those the three setters pass to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        if (45 == variableId) {
            setTripItem((com.evrolor.talretor.beans.TripItem) variable);
        }
        else if (11 == variableId) {
            // Unboxing means a null here throws NullPointerException and a non-Boolean throws
            // ClassCastException.
            setIsAuthor((boolean) variable);
        }
        else if (58 == variableId) {
            setFragment((com.evrolor.talretor.ui.timeline.TimelineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTripItem(@Nullable com.evrolor.talretor.beans.TripItem TripItem) {
        this.mTripItem = TripItem;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a change made during a pass survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setIsAuthor(boolean isAuthor) {
        this.mIsAuthor = isAuthor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.evrolor.talretor.ui.timeline.TimelineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is in none of the masks that executeBindings tests, so a new fragment
            // updates no view; the click handlers read mFragment when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means bits added by a setter during this
        // pass are left for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals so the whole pass works from one set of values even
        // if a setter runs meanwhile.
        com.evrolor.talretor.beans.TripItem tripItem = mTripItem;
        boolean isAuthor = mIsAuthor;
        com.evrolor.talretor.ui.timeline.TimelineFragment fragment = mFragment;
        java.lang.String tripItemTitle = null;
        java.lang.String tripItemPlaces = null;
        int tripItemStatus = 0;
        boolean tripItemStatusInt0 = false;
        boolean tripItemIsSecretTrip = false;
        boolean tripItemJavaLangObjectNull = false;
        boolean tripItemIsFollowing = false;
        boolean tripItemIsFollowingInverse = false;
        boolean isAuthorInverse = false;
        boolean isAuthorInverseTripItemIsFollowingInverse = false;
        boolean tvTripFollowVisible = false;
        int tripItemIsSecretTripIcon = 0;
        java.lang.String tripItemStatusInt0FollowText = null;
        int isAuthorViewVISIBLEViewGONE = 0;
        int tvTripFollowVisibility = 0;

        // Mask 0xb covers a trip item change, an author change or a full refresh; each of these
        // affects the follow button's visibility, which depends on this null check.
        if ((dirtyFlags & 0xbL) != 0) {

                // read tripItem != null
                tripItemJavaLangObjectNull = (tripItem) != (null);
            // Bits from 0x10 upward exist only in this local copy and record which side of each
            // condition was taken, so later blocks run only on the branch that needs them; 0x800
            // marks a non-null trip item.
            if ((dirtyFlags & 0xbL) != 0) {
                if (tripItemJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null trip item, places and title stay null, status stays 0 and secret
                    // stays false, so the follow text becomes main_follow and the title gets the
                    // non-secret icon.
                    if (tripItem != null) {
                        // read tripItem.places
                        tripItemPlaces = tripItem.places;
                        // read tripItem.status
                        tripItemStatus = tripItem.status;
                        // read tripItem.isSecretTrip()
                        tripItemIsSecretTrip = tripItem.isSecretTrip();
                        // read tripItem.title
                        tripItemTitle = tripItem.title;
                    }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (tripItemIsSecretTrip) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read tripItem.status == 0
                    tripItemStatusInt0 = (tripItemStatus) == (0);
                    // title icon: 69 for a secret trip, 32 otherwise
                    tripItemIsSecretTripIcon = ((tripItemIsSecretTrip) ? (69) : (32));
                // Status 0 picks main_follow; any other status, such as 1 or -1, picks
                // timeline_requested.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (tripItemStatusInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read tripItem.status == 0 ? @string/main_follow : @string/timeline_requested
                    tripItemStatusInt0FollowText = ((tripItemStatusInt0) ? (tvTripFollow.getResources().getString(R.string.main_follow)) : (tvTripFollow.getResources().getString(R.string.timeline_requested)));
            }
        }
        // Mask 0xa means the author flag changed or a full refresh is due. Authors see
        // tvHeaderOption, while others get it GONE so that it takes no space.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (isAuthor) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read isAuthor ? View.VISIBLE : View.GONE
                isAuthorViewVISIBLEViewGONE = ((isAuthor) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // only evaluated when tripItem != null
        if ((dirtyFlags & 0x800L) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (isAuthor) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read !isAuthor
                isAuthorInverse = !isAuthor;
            // Bit 0x20 is set only for a non-author with a non-null trip item, and it is what lets
            // the next block call isFollowing().
            if ((dirtyFlags & 0x800L) != 0) {
                if (isAuthorInverse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // only evaluated when !isAuthor
        if ((dirtyFlags & 0x20L) != 0) {

                if (tripItem != null) {
                    // read tripItem.isFollowing()
                    tripItemIsFollowing = tripItem.isFollowing();
                }
                // read !tripItem.isFollowing()
                tripItemIsFollowingInverse = !tripItemIsFollowing;
        }
        // For an author this stays false, and isFollowing() is never read.
        if ((dirtyFlags & 0x800L) != 0) {
                // read !isAuthor ? !tripItem.isFollowing() : false
                isAuthorInverseTripItemIsFollowingInverse = ((isAuthorInverse) ? (tripItemIsFollowingInverse) : (false));
        }
        // Example: a non-null trip with isAuthor false and isFollowing() false gives true and
        // VISIBLE, while isAuthor true, isFollowing() true or a null trip each give false.
        if ((dirtyFlags & 0xbL) != 0) {
                // read tripItem != null ? (!isAuthor ? !tripItem.isFollowing() : false) : false
                tvTripFollowVisible = ((tripItemJavaLangObjectNull) ? (isAuthorInverseTripItemIsFollowingInverse) : (false));
            // INVISIBLE rather than GONE keeps the follow button's space in the layout while it is
            // hidden.
            if ((dirtyFlags & 0xbL) != 0) {
                if (tvTripFollowVisible) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read ... ? View.VISIBLE : View.INVISIBLE
                tvTripFollowVisibility = ((tvTripFollowVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Listeners are attached only on a full refresh, because each one reads mFragment at click
        // time and so does not need replacing when the fragment changes.
        if ((dirtyFlags & 0x8L) != 0) {
                // read fragment::onCollapseHeader
                this.cftvCollapseArrow.setOnClickListener(mCallback53);
                // read fragment::onTalveVan
                this.tvHeaderOption.setOnClickListener(mCallback51);
                // read fragment::onFollowClick
                this.tvTripFollow.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                this.tvHeaderOption.setVisibility(isAuthorViewVISIBLEViewGONE);
        }
        // Only a trip item change or a full refresh rewrites these texts, so a setIsAuthor call
        // alone leaves tvLocation, the follow text and the title as they were.
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.tvLocation, tripItemPlaces);
                TextViewBindingAdapter.setText(this.tvTripFollow, tripItemStatusInt0FollowText);
                // The icon value is narrowed to a char and passed, together with the title, to the
                // CustomIconTextView setText helper.
                com.evrolor.common.customs.CustomIconTextViewKt.setText(this.tvTripTitle, null, (char)(tripItemIsSecretTripIcon), tripItemTitle );
        }
        // This uses the same mask as the block that computes tvTripFollowVisibility, so the value
        // applied here always comes from the current pass.
        if ((dirtyFlags & 0xbL) != 0) {
                this.tvTripFollow.setVisibility(tvTripFollowVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.evrolor.talretor.ui.timeline.TimelineFragment fragment = mFragment;


        // The sourceId is the id each listener received in the constructor: 1 comes from
        // tvHeaderOption, 2 from tvTripFollow and 3 from cftvCollapseArrow.
        switch(sourceId) {
            case 1: {
                // fragment::onTalveVan
                fragmentJavaLangObjectNull = (fragment) != (null);
                // A click while no fragment is set is dropped without any effect.
                if (fragmentJavaLangObjectNull) {



                    fragment.onTalveVan();
                }
                break;
            }
            case 2: {
                // fragment::onFollowClick
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onFollowClick();
                }
                break;
            }
            case 3: {
                // fragment::onCollapseHeader
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onCollapseHeader();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
