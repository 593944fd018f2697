/*
 * Data binding for a row of share targets: five icons and a primary button, all routed to one
 * ShareOptionsView. index decides which set is shown, checked decides whether the icons are
 * clickable, and shareOptions is read only when a click arrives. Setters mark dirty bits and
 * request a rebind, and executeBindings applies visibility and listeners. Each listener carries a
 * source ID that _internalCallbackOnClick switches on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrolor.common.generated.callback.OnClickListener;
import res.BR;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ShareOptionsBinding extends ShareOptionsBindingBase implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ID map, all seven slots come from binding tags: slot 0 is the root layout and slots
     * 1–6 are the button and the icons.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout rootLayout;
    // Bits: 0x1 index, 0x2 checked, 0x4 shareOptions, 0x8 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Each listener's source ID matches the bindings slot of its view; for example, the primary
     * button has slot 6 and ID 6, and the third icon has slot 1 and ID 1.
     */
    public final View.OnClickListener primaryButtonClickListener;
    public final View.OnClickListener firstIconClickListener;
    public final View.OnClickListener fourthIconClickListener;
    public final View.OnClickListener fifthIconClickListener;
    public final View.OnClickListener secondIconClickListener;
    public final View.OnClickListener thirdIconClickListener;

    public ShareOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ShareOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Clearing the binding tags leaves the views untagged once they are captured.
        this.primaryButton.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fifthIcon.setTag(null);
        setRootTag(root);
        // listeners
        primaryButtonClickListener = new OnClickListener(this, 6);
        thirdIconClickListener = new OnClickListener(this, 1);
        secondIconClickListener = new OnClickListener(this, 3);
        fifthIconClickListener = new OnClickListener(this, 5);
        fourthIconClickListener = new OnClickListener(this, 2);
        firstIconClickListener = new OnClickListener(this, 4);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; it is part of every mask in executeBindings and
                // is the only bit that gates the primary button listener.
                mDirtyFlags = 0x8L;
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
    public void setIndex(int Index) {
        // The field is written first and the dirty bit second, so the requested rebind sees the
        // new index.
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }
    @Override
    public void setShareOptions(com.evrolor.common.customs.ShareOptionsView ShareOptions) {
        // This sets bit 0x4, which no mask in executeBindings tests; no rebind is needed because
        // the click handler reads the field when the click happens.
        this.shareOptions = ShareOptions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.shareOptions);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.index == variableId) {
            // A null Integer or Boolean throws NullPointerException on unboxing, and a wrong type
            // throws ClassCastException.
            setIndex((Integer) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.shareOptions == variableId) {
            setShareOptions((com.evrolor.common.customs.ShareOptionsView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during binding
            // queues its own rebind and is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonVisibility = 0;
        // These defaults of 0 equal View.VISIBLE, but they are only used after the 0x9 block
        // assigns them.
        int iconVisibility = 0;
        boolean notChecked = false;
        final int index = this.index;
        final boolean checked = this.checked;

        if ((dirtyFlags & 0x9L) != 0) {
            // Only index 3 shows the primary button: index 3 gives the button VISIBLE and the
            // icons GONE, and any other index, including the default 0, gives the reverse.
            boolean showButton = index == 3;
            if ((dirtyFlags & 0x9L) != 0) {
                if (showButton) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            buttonVisibility = (showButton) ? android.view.View.VISIBLE : android.view.View.GONE;
            iconVisibility = (showButton) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Mask 0xa is checked or full rebind; notChecked becomes each icon's clickable state
            // below.
            notChecked = !checked;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind; unlike the icons, the primary button's clickable
            // state does not follow checked.
            this.primaryButton.setOnClickListener(primaryButtonClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // All five icons share one visibility, which is always the opposite of the button's.
            this.primaryButton.setVisibility(buttonVisibility);
            this.firstIcon.setVisibility(iconVisibility);
            this.secondIcon.setVisibility(iconVisibility);
            this.thirdIcon.setVisibility(iconVisibility);
            this.fourthIcon.setVisibility(iconVisibility);
            this.fifthIcon.setVisibility(iconVisibility);
        }
        // ViewBindingAdapter.setOnClick sets the listener and then calls setClickable(notChecked),
        // so while checked is true the icons keep their listeners but are not clickable.
        if ((dirtyFlags & 0xaL) != 0) {
            // notChecked (true when checked is false) is passed to ViewBindingAdapter.b together with each icon's
            // listener, and the pass reruns whenever checked or full rebind is dirty.
            ViewBindingAdapter.setOnClick(this.firstIcon, firstIconClickListener, notChecked);
            ViewBindingAdapter.setOnClick(this.secondIcon, secondIconClickListener, notChecked);
            ViewBindingAdapter.setOnClick(this.thirdIcon, thirdIconClickListener, notChecked);
            ViewBindingAdapter.setOnClick(this.fourthIcon, fourthIconClickListener, notChecked);
            ViewBindingAdapter.setOnClick(this.fifthIcon, fifthIconClickListener, notChecked);
        }
    }
    // Listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Every case does the same thing: it passes the clicked view to shareOptions.onShareClick,
        // so the receiver tells the targets apart by the view. A null shareOptions turns the click
        // into a no-op, and unknown IDs are ignored.
        switch (sourceId) {
            case 1: {
                com.evrolor.common.customs.ShareOptionsView shareOptions = this.shareOptions;
                boolean shareOptionsJavaLangObjectNull = false;



                shareOptionsJavaLangObjectNull = (shareOptions) != (null);
                if (shareOptionsJavaLangObjectNull) {


                    shareOptions.onShareClick(view);
                }
                break;
            }
            case 2: {
                com.evrolor.common.customs.ShareOptionsView shareOptions = this.shareOptions;
                boolean shareOptionsJavaLangObjectNull = false;



                shareOptionsJavaLangObjectNull = (shareOptions) != (null);
                if (shareOptionsJavaLangObjectNull) {


                    shareOptions.onShareClick(view);
                }
                break;
            }
            case 3: {
                com.evrolor.common.customs.ShareOptionsView shareOptions = this.shareOptions;
                boolean shareOptionsJavaLangObjectNull = false;



                shareOptionsJavaLangObjectNull = (shareOptions) != (null);
                if (shareOptionsJavaLangObjectNull) {


                    shareOptions.onShareClick(view);
                }
                break;
            }
            case 4: {
                com.evrolor.common.customs.ShareOptionsView shareOptions = this.shareOptions;
                boolean shareOptionsJavaLangObjectNull = false;



                shareOptionsJavaLangObjectNull = (shareOptions) != (null);
                if (shareOptionsJavaLangObjectNull) {


                    shareOptions.onShareClick(view);
                }
                break;
            }
            case 5: {
                com.evrolor.common.customs.ShareOptionsView shareOptions = this.shareOptions;
                boolean shareOptionsJavaLangObjectNull = false;



                shareOptionsJavaLangObjectNull = (shareOptions) != (null);
                if (shareOptionsJavaLangObjectNull) {


                    shareOptions.onShareClick(view);
                }
                break;
            }
            case 6: {
                com.evrolor.common.customs.ShareOptionsView shareOptions = this.shareOptions;
                boolean shareOptionsJavaLangObjectNull = false;



                shareOptionsJavaLangObjectNull = (shareOptions) != (null);
                if (shareOptionsJavaLangObjectNull) {


                    shareOptions.onShareClick(view);
                }
                break;
            }
        }
    }
}
