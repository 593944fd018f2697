/*
 * Binds four entry-type text views inside a LinearLayout to a listener, a mode code and two flags,
 * isValid and isEdit. Each setter stores its value, sets one dirty bit (listener 0x1, isValid 0x2,
 * mode 0x4, isEdit 0x8, with 0x10 meaning everything) and requests a rebind. executeBindings then
 * reads and clears those bits under the object lock and updates only the view properties whose
 * inputs changed. Clicks go through four callback objects with numeric source ids, which
 * _internalCallbackOnClick turns into onAddEntry calls carrying the mode code (0, 101, 102 or 103)
 * that the alpha and visibility rules also use.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evrolor.talretor.generated.callback.OnClickListener;
import com.evrolor.talretor.interfaces.OnEntryTypeClickListener;

public class ViewEntryTypesBindingImpl extends ViewEntryTypesBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings collects the layout's five views into an array, with index 0 the root
     * LinearLayout, which the private constructor casts to their types.
     */
    public ViewEntryTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEntryTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrolor.common.customs.CustomFontTextView) bindings[2]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[1]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[4]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddEntryFlight.setTag(null);
        this.tvAddEntryPhoto.setTag(null);
        this.tvAddEntryStickers.setTag(null);
        this.tvAddEntryWeather.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 4);
        // Marks everything dirty so the first executeBindings pushes every initial value into the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x10 is part of every mask
                // executeBindings tests.
                mDirtyFlags = 0x10L;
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
        // Routes a value by its binding id to the typed setter; an unknown id changes nothing and
        // returns false.
        boolean variableSet = true;
            if (8 == variableId) {
                setListener((com.evrolor.talretor.interfaces.OnEntryTypeClickListener) variable);
            }
            else if (56 == variableId) {
                setIsValid((Boolean) variable);
            }
            else if (13 == variableId) {
                setMode((Integer) variable);
            }
            else if (61 == variableId) {
                setIsEdit((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.evrolor.talretor.interfaces.OnEntryTypeClickListener Listener) {
        // No block in executeBindings tests bit 0x1, because the click handlers read mListener
        // when a click happens, so a new listener takes effect without any view update.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIsValid(boolean IsValid) {
        this.mIsValid = IsValid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a setter that runs during binding sets its
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        OnEntryTypeClickListener listener = mListener;
        boolean isValid = mIsValid;
        int mode = mMode;
        boolean isEdit = mIsEdit;
        float tvAddEntryFlightAlpha = 0;
        float tvAddEntryStickersAlpha = 0;
        float tvAddEntryPhotoAlpha = 0;
        float tvAddEntryWeatherAlpha = 0;
        int tvAddEntryFlightVisibility = 0;
        int tvAddEntryStickersVisibility = 0;
        int tvAddEntryPhotoVisibility = 0;
        int tvAddEntryWeatherVisibility = 0;

        // 0x16 covers isValid (0x2), mode (0x4) and full rebind (0x10). Example: isValid true and
        // mode 101 give stickers alpha 1.0 and the other three views 0.4.
        if ((dirtyFlags & 0x16L) != 0) {
            // without a valid entry every type is opaque, otherwise only the one matching the mode
            tvAddEntryFlightAlpha = (!isValid || mode == 102) ? 1.0F : 0.4F;
            tvAddEntryStickersAlpha = (!isValid || mode == 101) ? 1.0F : 0.4F;
            tvAddEntryPhotoAlpha = (!isValid || mode == 0) ? 1.0F : 0.4F;
            tvAddEntryWeatherAlpha = (!isValid || mode == 103) ? 1.0F : 0.4F;
        }
        // 0x1c covers mode (0x4), isEdit (0x8) and full rebind (0x10). Example: isEdit true with
        // mode 0 leaves only the photo view visible and the other three GONE.
        if ((dirtyFlags & 0x1cL) != 0) {
            // outside edit mode every type is shown, in edit mode only the one matching the mode
            tvAddEntryFlightVisibility = (!isEdit || mode == 102) ? View.VISIBLE : View.GONE;
            tvAddEntryStickersVisibility = (!isEdit || mode == 101) ? View.VISIBLE : View.GONE;
            tvAddEntryPhotoVisibility = (!isEdit || mode == 0) ? View.VISIBLE : View.GONE;
            tvAddEntryWeatherVisibility = (!isEdit || mode == 103) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            this.tvAddEntryFlight.setVisibility(tvAddEntryFlightVisibility);
            this.tvAddEntryPhoto.setVisibility(tvAddEntryPhotoVisibility);
            this.tvAddEntryStickers.setVisibility(tvAddEntryStickersVisibility);
            this.tvAddEntryWeather.setVisibility(tvAddEntryWeatherVisibility);
        }
        // 0x18 is isEdit or full rebind only, since focusability and clickability depend on isEdit
        // alone; in edit mode all four views stop being focusable and clickable.
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvAddEntryFlight.setFocusable(!isEdit);
            ViewBindingAdapter.setOnClick(this.tvAddEntryFlight, mCallback3, !isEdit);
            this.tvAddEntryPhoto.setFocusable(!isEdit);
            ViewBindingAdapter.setOnClick(this.tvAddEntryPhoto, mCallback1, !isEdit);
            this.tvAddEntryStickers.setFocusable(!isEdit);
            ViewBindingAdapter.setOnClick(this.tvAddEntryStickers, mCallback2, !isEdit);
            this.tvAddEntryWeather.setFocusable(!isEdit);
            ViewBindingAdapter.setOnClick(this.tvAddEntryWeather, mCallback4, !isEdit);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.tvAddEntryFlight.setAlpha(tvAddEntryFlightAlpha);
                this.tvAddEntryPhoto.setAlpha(tvAddEntryPhotoAlpha);
                this.tvAddEntryStickers.setAlpha(tvAddEntryStickersAlpha);
                this.tvAddEntryWeather.setAlpha(tvAddEntryWeatherAlpha);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each source id maps to the mode code of its view, matching executeBindings: 1 photo
        // gives 0, 2 flight 102, 3 weather 103, 4 stickers 101. A null listener turns the click
        // into a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                OnEntryTypeClickListener listener = mListener;
                if (listener != null) {
                    listener.onAddEntry(0);
                }
                break;
            }
            case 2: {
                OnEntryTypeClickListener listener = mListener;
                if (listener != null) {
                    listener.onAddEntry(102);
                }
                break;
            }
            case 3: {
                OnEntryTypeClickListener listener = mListener;
                if (listener != null) {
                    listener.onAddEntry(103);
                }
                break;
            }
            case 4: {
                OnEntryTypeClickListener listener = mListener;
                if (listener != null) {
                    listener.onAddEntry(101);
                }
                break;
            }
            default:
                break;
        }
    }
}
