/*
 * Concrete binding for a user search screen with four variables: search mode (id 7), view model
 * (8), page index (43) and query (45). Each setter stores its value, sets its own dirty bit and
 * schedules a rebind. executeBindings then derives the retry button text and the share options'
 * subject, trip id, trip title and invite text from whichever bits are set. The single click
 * listener calls submitInvites on the current view model, which is read at click time rather than
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.IndexClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.OfflineView;
import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.ui.usersearch.UserSearchFragment;
import app.resources6.StringIds;
import app.resources6.ViewIds;
import usersearch.SearchMode;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserSearchBinding2 extends UserSearchBinding implements IndexClickListener.IndexClickCallback {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdsMap;
    /**
     * Created with listener id 1 and attached to retryButton on the initial pass. onItemClick
     * ignores the id because this is the only listener.
     */
    public final View.OnClickListener clickListener;
    public long dirtyFlags;
    public final RelativeLayout root;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.appbar, 3);
        viewIdsMap.put(ViewIds.toolbar, 4);
        viewIdsMap.put(ViewIds.tv_search_title, 5);
        viewIdsMap.put(ViewIds.sv_search_user, 6);
        viewIdsMap.put(ViewIds.rv_user_list, 7);
        viewIdsMap.put(ViewIds.rl_user_list_empty, 8);
        viewIdsMap.put(ViewIds.guideline_bottom, 9);
        viewIdsMap.put(ViewIds.rl_loading, 10);
    }

    public UserSearchBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIdsMap));
    }

    @Override
    public void setSearchAdapter(SearchMode searchMode) {
        this.searchAdapter = searchMode;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserSearchFragment userSearchFragment) {
        this.viewModel = userSearchFragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setQuery(String string) {
        this.query = string;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Does nothing when no view model is set. The view-model bit never causes work in
     * executeBindings, so this lookup is how a newly set fragment takes effect.
     */
    @Override
    public final void onItemClick(int listenerId, View view) {
        UserSearchFragment userSearchFragment = this.viewModel;
        if (userSearchFragment != null) {
            userSearchFragment.submitInvites();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // dirty bits: 1 view model, 2 query, 4 search mode, 8 page index, 16 initial binding
        String currentQuery = this.query;
        SearchMode searchMode = this.searchAdapter;
        int currentPageIndex = this.pageIndex;
        int isDefault = 0;
        String noInviteText = null;
        String buttonText;
        // Bits 2, 4 and 16 (query, mode, initial) all affect the invite text, so the mode test
        // runs for any of them. A null search mode counts as not DEFAULT.
        if ((flags & 22) != 0) {
            if (searchMode == SearchMode.DEFAULT) {
                isDefault = 1;
            }
            if ((flags & 20) != 0) {
                // Bit 64 or 32 records the mode outcome for the button text, and bit 256 or 128
                // records it for the invite text. Only 128 is read below, to decide whether to
                // build the follow text.
                flags |= isDefault != 0 ? 64L : 32L;
            }
            if ((flags & 22) != 0) {
                if (isDefault != 0) {
                    flags |= 256;
                } else {
                    flags |= 128;
                }
            }
            if ((flags & 20) != 0) {
                // The button text changes only with the mode or on the initial pass: main_follow
                // for DEFAULT, button_invite otherwise.
                buttonText = this.retryButton.getResources().getString(isDefault != 0 ? StringIds.main_follow : StringIds.button_invite);
            } else {
                buttonText = null;
            }
        } else {
            buttonText = null;
        }
        long tripIdFlags = flags & 24;
        // The follow text is formatted with the query and built only in the non-DEFAULT case.
        // Example: with the mode not DEFAULT, setQuery("Ann") gives flags 2. flags & 22 is nonzero
        // and 128 is set, so the follow string is formatted with "Ann" and becomes the invite
        // text. The button text is left untouched because flags & 20 is 0.
        String followText = (flags & 128) != 0 ? this.shareOptions.getResources().getString(StringIds.friend_invite_follow_my_talretor, currentQuery) : null;
        long inviteTextFlags = flags & 22;
        // DEFAULT mode uses friend_invite_profile and ignores the query. When none of bits 2, 4
        // and 16 is set, the invite text is not passed on at all.
        String inviteText = inviteTextFlags != 0 ? isDefault != 0 ? this.shareOptions.getResources().getString(StringIds.friend_invite_profile) : followText : noInviteText;
        if ((flags & 20) != 0) {
            TextViewBindingAdapter.setText(this.retryButton, buttonText);
        }
        // The listener and the subject are set only on a pass where bit 16 is set, that is, after
        // invalidateAll.
        if ((flags & 16) != 0) {
            this.retryButton.setOnClickListener(this.clickListener);
            ShareOptionsView shareOptionsView = this.shareOptions;
            ShareOptionsView.setSubjectOn(shareOptionsView, shareOptionsView.getResources().getString(StringIds.friend_invite_subject));
        }
        // The page index is passed on when bit 8 or the initial bit 16 is set.
        if (tripIdFlags != 0) {
            ShareOptionsView.setTripIdOn(this.shareOptions, currentPageIndex);
        }
        // The query goes to the trip title when bit 2 or bit 16 is set.
        if ((flags & 18) != 0) {
            ShareOptionsView.setTripTitleOn(this.shareOptions, currentQuery);
        }
        if (inviteTextFlags != 0) {
            ShareOptionsView.setInviteTextOn(this.shareOptions, inviteText);
        }
    }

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
     * Setting only 16 makes the next pass recompute every output, because every check in
     * executeBindings includes bit 16.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    public UserSearchBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (AppBarLayout) views[3], (AppCompatButton) views[1], (Guideline) views[9], (ContentLoadingFullProgressView) views[10], (OfflineView) views[8], (RecyclerView) views[7], (ShareOptionsView) views[2], (SearchView) views[6], (Toolbar) views[4], (TextView) views[5]);
        this.dirtyFlags = -1;
        this.retryButton.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.root = relativeLayout;
        relativeLayout.setTag(null);
        this.shareOptions.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

  /**
   * Ids other than 7, 8, 43 and 45 return false. A null for id 43 throws NullPointerException on
   * unboxing, and a value of the wrong type throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (7 == variableId) {
      setSearchAdapter((SearchMode) variable);
      return true;
    }
    if (8 == variableId) {
      setViewModel((UserSearchFragment) variable);
      return true;
    }
    if (43 == variableId) {
      setPageIndex((Integer) variable);
      return true;
    }
    if (45 == variableId) {
      setQuery((String) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
