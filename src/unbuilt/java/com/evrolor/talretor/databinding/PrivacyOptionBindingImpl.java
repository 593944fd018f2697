/*
 * Renders a public/private choice. isPublic decides which of two labels is bold, coloured primary
 * and given the bottom-border drawable, while the other label is set to normal weight,
 * disabled_color and no background. It also picks the mode description string. Clicking either of
 * two container layouts calls onPrivacyChange on the bound fragment with PUBLIC or PRIVATE. The
 * shown selection changes only when setIsPublic or invalidateAll next runs. Setters OR dirty bits
 * under the lock and request a rebind, and executeBindings takes and clears them.
 */
package com.evrolor.talretor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evrolor.common.utils.CommonBindingAdaptersUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.generated.callback.OnClickListener;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

public class PrivacyOptionBindingImpl extends PrivacyOptionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * bindings[1] and [3] are the clickable containers, [2] and [4] the public and private labels,
     * and [5] the mode description.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback100;
    @Nullable
    private final View.OnClickListener mCallback101;

    public PrivacyOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of tagged views, from the root at index 0 through the description at
        // index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PrivacyOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new OnClickListener(this, 1);
        mCallback101 = new OnClickListener(this, 2);
        // The first pass attaches both click listeners and styles the labels from the Java default
        // isPublic false, which selects the private option.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside mask 0x6, so this bit alone drives both the styling branches
                // and the listener branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Each id matches the number the setter passes to notifyPropertyChanged. An unknown id
        // returns false. The boolean cast unboxes, so the value must be a non-null Boolean.
        if (58 == variableId) {
            setFragment((TalveVanFragment) variable);
        }
        else if (48 == variableId) {
            setIsPublic((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable TalveVanFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is not part of any mask in executeBindings. The new fragment is used because
            // the click handler reads mFragment per click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setIsPublic(boolean IsPublic) {
        this.mIsPublic = IsPublic;
        synchronized(this) {
            // 0x2 is inside mask 0x6, so a new value restyles both labels and resets the
            // description text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalveVanFragment fragment = mFragment;
        String privacyModeText = null;
        int publicTextColor = 0;
        String privateTypeface = null;
        Drawable privateBackground = null;
        int privateTextColor = 0;
        String publicTypeface = null;
        Drawable publicBackground = null;
        boolean isPrivate = false;
        boolean isPublic = mIsPublic;

        // 0x6 is 0x2 (isPublic) plus 0x4 (invalidate). For example, isPublic true gives the public
        // label bold, primary and bordered, and selects the trip_privacy_inspiration_mode text.
        // isPublic false selects trip_privacy_friends_mode.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(isPublic) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
                // read isPublic ? "bold" : "normal"
                publicTypeface = ((isPublic) ? ("bold") : ("normal"));
                // read isPublic ? @color/primary : @color/disabled_color
                publicTextColor = ((isPublic) ? (getColorFromResource(mboundView2, R.color.primary)) : (getColorFromResource(mboundView2, R.color.disabled_color)));
                // read isPublic ? @string/trip_privacy_inspiration_mode : @string/trip_privacy_friends_mode
                privacyModeText = ((isPublic) ? (mboundView5.getResources().getString(R.string.trip_privacy_inspiration_mode)) : (mboundView5.getResources().getString(R.string.trip_privacy_friends_mode)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read isPublic ? @drawable/button_bottom_border : null
                publicBackground = ((isPublic) ? (getDrawableFromResource(mboundView2, R.drawable.button_bottom_border)) : (null));
                // read !isPublic
                isPrivate = !isPublic;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(isPrivate) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
            }
                // read !isPublic ? @drawable/button_bottom_border : null
                privateBackground = ((isPrivate) ? (getDrawableFromResource(mboundView4, R.drawable.button_bottom_border)) : (null));
                // read !isPublic ? @color/primary : @color/disabled_color
                privateTextColor = ((isPrivate) ? (getColorFromResource(mboundView4, R.color.primary)) : (getColorFromResource(mboundView4, R.color.disabled_color)));
                // read !isPublic ? "bold" : "normal"
                privateTypeface = ((isPrivate) ? ("bold") : ("normal"));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only on a full invalidate. The callbacks are final and resolve the
            // fragment per click, so they never need to be reattached.
            this.mboundView1.setOnClickListener(mCallback100);
            this.mboundView3.setOnClickListener(mCallback101);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both labels are restyled in the same pass, so the two can never show a mixed state
            // after a rebind.
            CommonBindingAdaptersUtil.setTypeface(this.mboundView2, publicTypeface);
            this.mboundView2.setTextColor(publicTextColor);
            ViewBindingAdapter.setBackground(this.mboundView2, publicBackground);
            CommonBindingAdaptersUtil.setTypeface(this.mboundView4, privateTypeface);
            ViewBindingAdapter.setBackground(this.mboundView4, privateBackground);
            this.mboundView4.setTextColor(privateTextColor);
            // The description comes from mboundView5's own resources, so it follows that view's
            // configuration, such as locale.
            TextViewBindingAdapter.setText(this.mboundView5, privacyModeText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Source id 1 comes from mboundView1 and reports PUBLIC. Source id 2 comes from
        // mboundView3 and reports PRIVATE.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                TalveVanFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;

                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                        fragment.onPrivacyChange(TripItem.Visibility.PUBLIC);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                TalveVanFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;

                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                        fragment.onPrivacyChange(TripItem.Visibility.PRIVATE);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so no field change can arrive.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
