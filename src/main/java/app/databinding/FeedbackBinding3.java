/*
 * Concrete data binding for a feedback screen whose only variable is a FeedbackFragment. The
 * constructor fills ten view slots through mapBindings, passes eight of them to the parent binding
 * and keeps the scroll view and a LinearLayout itself. It then creates two IndexClickListener
 * instances with this binding as callback and calls invalidateAll. executeBindings attaches those
 * listeners when the 0x2 flag is set, and onItemClick turns the listener number into a call to
 * writeReview or writeEmail on the current view model.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.resources6.ViewIds;
import app.ui.listeners.IndexClickListener;
import com.evrolor.talretor.ui.feedback.FeedbackFragment;

public class FeedbackBinding3 extends FeedbackBinding2 implements IndexClickListener.IndexClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 9 of the bindings array. mapBindings finds slots 0 to 2 through
     * view tags, and the constructor clears those tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_feedback_headline, 3);
        sViewsWithIds.put(ViewIds.tv_rate_us_text, 4);
        sViewsWithIds.put(ViewIds.ll_contact_text, 5);
        sViewsWithIds.put(ViewIds.ll_social, 6);
        sViewsWithIds.put(ViewIds.ll_social_headline, 7);
        sViewsWithIds.put(ViewIds.ll_invite, 8);
        sViewsWithIds.put(ViewIds.ll_tweet, 9);
    }
    public final ScrollView scrollView;
    public final LinearLayout socialContainer;
    public final View.OnClickListener inviteClickListener;
    public final View.OnClickListener tweetClickListener;
    /**
     * Bit set of pending updates. executeBindings reads and clears it while holding this object's
     * lock.
     */
    public long mDirtyFlags;
    @Override
    public void setViewModel(FeedbackFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Uses the same variable id that setVariable dispatches on.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public FeedbackBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * bindings must be the ten-slot array from mapBindings, and each cast throws if the layout
     * holds a different view type in that slot.
     */
    public FeedbackBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // invalidateAll at the end of the constructor replaces this with the 0x2 flag.
        this.mDirtyFlags = -1L;
        this.optionTwoLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.socialContainer = (LinearLayout) bindings[2];
        this.socialContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.inviteClickListener = new IndexClickListener(this, 2);
        this.tweetClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // viewModel
            FeedbackFragment viewModel = FeedbackBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A click before any view model is set, or after it is set to null, does nothing.
            if (viewModelJavaLangObjectNull) {


                viewModel.writeReview();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // viewModel
            FeedbackFragment viewModel = FeedbackBinding3.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.writeEmail();
            }
            break;
        }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x2, so the listeners are attached on a full invalidation.
        // optionTwoLayout gets listener 1 (writeReview) and socialContainer gets listener 2
        // (writeEmail).
        if ((dirtyFlags & 0x2L) != 0) {
            this.optionTwoLayout.setOnClickListener(tweetClickListener);
            this.socialContainer.setOnClickListener(inviteClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false, and a value that is not a FeedbackFragment throws
    // ClassCastException.
    if (8 == variableId) {
      setViewModel((FeedbackFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields are tracked, so no field change ever triggers a rebind.
    return false;
  }
}
