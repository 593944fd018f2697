/*
 * Fills a category row from one selected index. The index is used to look up the category's name,
 * tint resource and icon through CategoryResources, and these values go to the check icon and the
 * name text. setSelectedIndex stores the index, sets dirty bit 1 and asks for a rebind.
 * executeBindings takes a copy of the flags and clears them under the lock. When bit 1 or bit 2 is
 * set, it computes all three values and then applies them. The constructor calls invalidateAll,
 * which sets bit 2, so the row is filled once right after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import app.journal.CategoryResources;
import app.resources6.ViewIds;
import app.reminders.ViewBindings;

import androidx.core.util.Pair;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CategoryItemBinding2 extends CategoryItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 3 and 4 are looked up by view id; slots 0 to 2 (root, check icon, name text) come
        // from tagged views through mapBindings.
        VIEW_IDS.put(ViewIds.rl_category_color, 3);
        VIEW_IDS.put(ViewIds.rb_indicator, 4);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public CategoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 slots: root, check icon, name text, color container and radio indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public CategoryItemBinding2(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (AppCompatImageView) bindings[1],
            (AppCompatRadioButton) bindings[4],
            (RelativeLayout) bindings[3],
            (TextView) bindings[2]
        );
        // Tags are cleared only on the views found by tag; the two views mapped by id keep theirs.
        this.checkIcon.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.categoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelectedIndex(int value) {
        this.selectedIndex = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 2 is the variable id that setVariable matches.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int selectedIndex = this.selectedIndex;
        Integer iconResIfAny = null;
        int iconResolved = 0;
        int iconColorRes = 0;
        String categoryNameRes = null;
        if ((l & 3) != 0) {
            // Name, tint and icon are all looked up from the same index, so they always change
            // together.
            categoryNameRes = CategoryResources.INSTANCE.getCategoryName(getRoot().getContext(), selectedIndex);
            iconColorRes = CategoryResources.INSTANCE.getCategoryTag(selectedIndex);
            Pair<Integer, Integer> iconPair = CategoryResources.INSTANCE.getCategoryIconPair(selectedIndex);
            // A null pair, or a null second element, leaves the icon id null, and safeUnbox turns
            // that into 0.
            if (iconPair != null) {
                iconResIfAny = (Integer) iconPair.second;
            }
            iconResolved = ViewDataBinding.safeUnbox(iconResIfAny);
        }
        if ((l & 3) != 0) {
            // Runs only after all three values are computed, under the same bit test as the
            // lookups.
            ViewBindings.setImageRes(this.checkIcon, iconResolved);
            ViewBindings.setTintResource(this.checkIcon, iconColorRes);
            TextViewBindingAdapter.setText(this.categoryName, categoryNameRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites a pending bit 1, but the mask 3 tests also accept bit 2, so the next pass
            // still rebinds everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (2 == variableId) {
      // Unboxes the Integer directly, so passing null for id 2 throws a NullPointerException.
      setSelectedIndex((Integer) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field change, so no field change starts a rebind.
    return false;
  }
}
