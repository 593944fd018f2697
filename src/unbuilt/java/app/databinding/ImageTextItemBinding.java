package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import y4.f_2;
import y4.i_2;
import z4.c_2;
import z4.d_2;

/**
 * Binds an icon and a title; no view needs an id map, so sViewsWithIds stays null and views are
 * found by tag.
 */
public class ImageTextItemBinding extends IconTextBinding {

    public static final i_2.i_3 sBindingComponent =
        null;

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView0;

    public ImageTextItemBinding(f_2 bindingComponent, View root) {
        // Asks for 3 slots: root at 0, image at 1, title at 2.
        this(bindingComponent, root, i_2.z(bindingComponent, root, 3, sBindingComponent, sViewsWithIds));
    }

    public ImageTextItemBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        G(root);
        w();
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void w() {
        synchronized(this) {
                // Bit 0x4 is the rebind-all flag, separate from the icon (0x1) and text (0x2)
                // bits.
                mDirtyFlags = 4;
        }
        C();
    }

    // Whether any binding is still pending.
    @Override
    public boolean u() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies the icon (flag 0x1) and the text (flag 0x2) when they changed.
    @Override
    public void i() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so a change made during binding sets them
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable iconJavaLangObjectNull = mIcon;
        String textJavaLangStringNull = mText;
        // Mask 0x5 is the icon bit plus rebind-all, so a full rebind also sets the icon.
        if ((dirtyFlags & 0x5L) != 0) {
            c_2.a(this.imageView, iconJavaLangObjectNull);
        }
        // Mask 0x6 is the text bit plus rebind-all.
        if ((dirtyFlags & 0x6L) != 0) {
            d_2.b(this.titleText, textJavaLangStringNull);
        }
    }
}
