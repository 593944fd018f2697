/*
 * Binds the premium info screen on top of PremiumBinding: a view pager, a toolbar, a close button
 * and a loading view over a RelativeLayout root. setViewModel stores a PremiumPagerFragment under
 * bit 0x1, setLoading stores the loading flag under bit 0x2, and invalidateAll sets 0x4.
 * executeBindings shows or hides the loading view from the flag and, on a full refresh, attaches
 * the close callback. A tap on the close button calls close on the view model set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.common.customs.ContentLoadingFullProgressView;

import app.ui.listeners.IndexClickListener;
import premium.PremiumPagerFragment;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import app.resources6.ViewIds;

public class PremiumInfoBinding extends PremiumBinding implements IndexClickListener.IndexClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView closeButton;
    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the pager and the toolbar are found by id; the root, close button and loading view
        // fill slots 0 to 2 through their tags.
        sViewsWithIds.put(ViewIds.vp_premium_info, 3);
        sViewsWithIds.put(ViewIds.toolbar, 4);
    }

    public PremiumInfoBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    public PremiumInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Root at 0, loading view at 2, toolbar at 4 and pager at 3; the close button in slot 1 is
        // not part of PremiumBinding and is kept in this class.
        super(component, root, 0
                , (RelativeLayout) bindings[0]
                , (ContentLoadingFullProgressView) bindings[2]
                , (Toolbar) bindings[4]
                , (ViewPager) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.closeButton = (AppCompatImageView) bindings[1];
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // The id 0x1 reaches onItemClick, which ignores it because there is a single clickable
        // view.
        mCallback = new IndexClickListener(this, 0x1);
        invalidateAll();
    }

    @Override
    public void setViewModel(PremiumPagerFragment argViewModel) {
        this.viewModel = argViewModel;
        synchronized (this) {
            // Bit 0x1 drives no view update in executeBindings; the view model is read when the
            // close button is tapped.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean argLoading) {
        this.loading = argLoading;
        synchronized (this) {
            // Bit 0x2 makes the next pass update the loading view's visibility.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean x = loading;
        int viewVisibility = 0;
        // Mask 0x6 fires on a loading change or a full refresh; after setLoading(true), 0x2 & 0x6
        // = 0x2, so the loading view becomes VISIBLE.
        if ((dirtyFlags & 0x6L) != 0L) {
            if ((dirtyFlags & 0x6L) != 0L) {
                if (x) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            viewVisibility = x ? View.VISIBLE : View.GONE;
        }
        // The close listener is the same object throughout, so it is attached only on a full
        // refresh (0x4).
        if ((dirtyFlags & 0x4L) != 0L) {
            this.closeButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            loadingView.setVisibility(viewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final void onItemClick(int position, View view) {
        // The local copy keeps the null check and the call on one object; with no view model the
        // tap does nothing.
        premium.PremiumPagerFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.close();
        }
    }

  /**
   * Id 8 takes the view model and 18 the loading flag; a null loading value fails when unboxed
   * with NullPointerException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (8 == variableId) {
      setViewModel((PremiumPagerFragment) variable);
      return true;
    }
    if (18 == variableId) {
      setLoading((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
