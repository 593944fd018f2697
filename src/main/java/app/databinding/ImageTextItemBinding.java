/*
 * Data binding for a row with an image and a title. executeBindings copies the superclass's icon
 * and text fields onto iconImage and titleText, and dirty bits decide which of the two it sets.
 * invalidateAll raises bit 0x4, which both masks include, so a full rebind sets both views.
 * setVariable accepts no id, so within this class invalidateAll is the only place that marks work.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextItemBinding extends IconTextBinding {

    public static final ViewDataBinding.IncludedLayouts sBindingComponent =
        null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // No views are matched by id, so mapBindings finds the root, image and text by their
        // binding tags and fills indices 0 to 2.
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sBindingComponent, sViewsWithIds));
    }

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]);
        // Clears the tags mapBindings used to find these views.
        this.iconImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    // Whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies the icon (flag 0x1) and the text (flag 0x2) when they changed.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a rebind requested during this pass is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable iconJavaLangObjectNull = icon;
        String textJavaLangStringNull = text;
        // 0x5 is the icon bit 0x1 plus the full-rebind bit 0x4. After invalidateAll, 4 & 5 = 4, so
        // the drawable is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconJavaLangObjectNull);
        }
        // 0x6 pairs the text bit 0x2 with 0x4. With flags 0x1 alone, 1 & 6 = 0, so the text is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textJavaLangStringNull);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
