/*
 * Concrete data binding for an about screen whose only variable is an AboutFragment view model,
 * with variable id 8. The constructor maps the layout's views into slots, creates eight
 * IndexClickListener instances with ids 1 to 8 and calls invalidateAll; the first executeBindings
 * then attaches those listeners to eight views. Each click comes back through onItemClick, which
 * reads the current view model at click time, so replacing the view model later needs no listener
 * rebinding. A dirty-flag word guarded by synchronized(this) records changes between the setters
 * and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.about.AboutFragment;
import app.ui.listeners.IndexClickListener;
import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FeedbackBinding4 extends AboutBinding implements IndexClickListener.IndexClickCallback {
    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps three view ids to slots 9, 10 and 11 of the array built by mapBindings; the second
     * constructor reads that array back by index.
     */
    public static final SparseIntArray viewIdsMap;
    public final View.OnClickListener appStoreListener;
    public final View.OnClickListener emailListener;
    public final View.OnClickListener feedbackFormListener;
    public final View.OnClickListener happyListener;
    public final View.OnClickListener privacyListener;
    public final View.OnClickListener ratingListener;
    /**
     * Bit 1 means the view model changed and bit 2 means a full rebind was requested by
     * invalidateAll. The constructor sets it to -1, and invalidateAll then replaces that with 2.
     */
    public long dirtyFlags;
    public final ScrollView scrollView;
    public final FrameLayout optionOneLayout;
    public final FrameLayout optionTwoLayout;
    public final FrameLayout optionThreeLayout;
    public final FrameLayout optionFourLayout;
    public final View.OnClickListener supportListener;
    public final View.OnClickListener unhappyListener;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.iv_talretor_logo, 9);
        viewIdsMap.put(ViewIds.tv_feedback_headline, 10);
        viewIdsMap.put(ViewIds.tv_feedback_text, 11);
    }

    public FeedbackBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewIdsMap));
    }

    /**
     * Stores the fragment, marks bit 1, notifies property 8 and schedules a rebind.
     * executeBindings reads no view-model bit, so on its own this only changes which fragment
     * later clicks reach.
     */
    @Override
    public void setViewModel(AboutFragment aboutFragment) {
        this.viewModel = aboutFragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches by listener id, and each case calls its fragment method only when a view model is
     * set. A click before setViewModel, or after it was set to null, therefore does nothing, and
     * ids outside 1 to 8 are ignored. Example: versionView holds appStoreListener with id 4, so
     * tapping it calls onGiveFiveStarsClicked.
     */
    @Override
    public final void onItemClick(int listenerId, View view) {
        AboutFragment aboutFragment;
        if (listenerId != 1) {
            if (listenerId != 2) {
                if (listenerId != 3) {
                    if (listenerId != 4) {
                        if (listenerId != 5) {
                            if (listenerId != 6) {
                                if (listenerId != 7) {
                                    if (listenerId == 8 && (aboutFragment = this.viewModel) != null) {
                                        aboutFragment.onInstagramClicked();
                                    }
                                } else {
                                    AboutFragment aboutFragment2 = this.viewModel;
                                    if (aboutFragment2 != null) {
                                        aboutFragment2.onTwitterClicked();
                                    }
                                }
                            } else {
                                AboutFragment aboutFragment3 = this.viewModel;
                                if (aboutFragment3 != null) {
                                    aboutFragment3.onPinterestClicked();
                                }
                            }
                        } else {
                            AboutFragment aboutFragment4 = this.viewModel;
                            if (aboutFragment4 != null) {
                                aboutFragment4.onFacebookClicked();
                            }
                        }
                    } else {
                        AboutFragment aboutFragment5 = this.viewModel;
                        if (aboutFragment5 != null) {
                            aboutFragment5.onGiveFiveStarsClicked();
                        }
                    }
                } else {
                    AboutFragment aboutFragment6 = this.viewModel;
                    if (aboutFragment6 != null) {
                        aboutFragment6.onWriteEmailClicked();
                    }
                }
            } else {
                AboutFragment aboutFragment7 = this.viewModel;
                if (aboutFragment7 != null) {
                    aboutFragment7.onUnhappyClicked();
                }
            }
        } else {
            AboutFragment aboutFragment8 = this.viewModel;
            if (aboutFragment8 != null) {
                aboutFragment8.onHappyClicked();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copies and clears the flags under the lock, so a setter running meanwhile sets its bits
        // for the next pass instead of losing them.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // listeners are attached only on the initial binding
        if ((flags & 2) != 0) {
            // Views map to listener ids as follows: contactButton 3, logoView 1, iconView 2,
            // optionOne 5, optionTwo 6, optionThree 7, optionFour 8, versionView 4. onItemClick
            // turns each id into a fragment call.
            this.contactButton.setOnClickListener(this.emailListener);
            this.logoView.setOnClickListener(this.happyListener);
            this.iconView.setOnClickListener(this.unhappyListener);
            this.optionOneLayout.setOnClickListener(this.feedbackFormListener);
            this.optionTwoLayout.setOnClickListener(this.privacyListener);
            this.optionThreeLayout.setOnClickListener(this.supportListener);
            this.optionFourLayout.setOnClickListener(this.ratingListener);
            this.versionView.setOnClickListener(this.appStoreListener);
        }
    }

    /**
     * Returns true while any dirty bit is set, that is, from construction or a setter call until
     * the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sets only bit 2, the bit that makes executeBindings attach all listeners, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the scroll view root and slots 5 to 8 are the four option frames; the other slots
     * go to the parent constructor in its parameter order. setTag(null) clears each bound view's
     * tag after mapping. The listeners are created before invalidateAll because the pass that
     * invalidateAll triggers attaches them.
     */
    public FeedbackBinding4(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (Button) views[3], (ImageView) views[1], (ImageView) views[2], (ImageView) views[9], (TextView) views[10], (TextView) views[4], (TextView) views[11]);
        this.dirtyFlags = -1;
        this.contactButton.setTag(null);
        this.logoView.setTag(null);
        this.iconView.setTag(null);
        ScrollView scrollView = (ScrollView) views[0];
        this.scrollView = scrollView;
        scrollView.setTag(null);
        this.optionOneLayout = (FrameLayout) views[5];
        this.optionOneLayout.setTag(null);
        this.optionTwoLayout = (FrameLayout) views[6];
        this.optionTwoLayout.setTag(null);
        this.optionThreeLayout = (FrameLayout) views[7];
        this.optionThreeLayout.setTag(null);
        this.optionFourLayout = (FrameLayout) views[8];
        this.optionFourLayout.setTag(null);
        this.versionView.setTag(null);
        setRootTag(view);
        this.appStoreListener = new IndexClickListener(this, 4);
        this.unhappyListener = new IndexClickListener(this, 2);
        this.emailListener = new IndexClickListener(this, 3);
        this.happyListener = new IndexClickListener(this, 1);
        this.supportListener = new IndexClickListener(this, 7);
        this.ratingListener = new IndexClickListener(this, 8);
        this.feedbackFormListener = new IndexClickListener(this, 5);
        this.privacyListener = new IndexClickListener(this, 6);
        invalidateAll();
    }

  /**
   * Accepts only variable id 8; any other id returns false, reporting that the variable is not
   * part of this layout. A value that is not an AboutFragment throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (8 == variableId) {
      setViewModel((AboutFragment) variable);
      return true;
    }
    return false;
  }

  /**
   * No observable fields are tracked, since zero local fields were declared, so this never asks
   * for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
