/*
 * Typed holder for the user search screen's views plus four binding variables: a view model, query
 * text, page index and a SearchMode value. Each variable is a public field with an abstract
 * setter, so storing it and rebinding are left to the concrete subclass that the cast in inflate
 * expects. Inflation uses ViewDataBinding.inflateInternal with the user search layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.OfflineView;
import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.ui.usersearch.UserSearchFragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources6.LayoutIds;
import usersearch.SearchMode;

public abstract class UserSearchBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final AppCompatButton retryButton;

    public final Guideline guideline;

    public final ContentLoadingFullProgressView loadingView;

    public final OfflineView offlineView;

    public final RecyclerView resultsList;

    public final ShareOptionsView shareOptions;

    public final SearchView searchView;

    public final Toolbar toolbar;

    public final TextView emptyText;


    /**
     * Forwards root, parent and id, then stores each view by position: retry goes to retryButton,
     * offline to offlineView, results to resultsList, share to shareOptions and empty to
     * emptyText.
     */
    public UserSearchBinding(Object root, View parent, int id, AppBarLayout appBar, AppCompatButton retry, Guideline guideline, ContentLoadingFullProgressView loadingView, OfflineView offline, RecyclerView results, ShareOptionsView share, SearchView searchView, Toolbar toolbar, TextView empty) {
        super(root, parent, id);
        this.appBar = appBar;
        this.retryButton = retry;
        this.guideline = guideline;
        this.loadingView = loadingView;
        this.offlineView = offline;
        this.resultsList = results;
        this.shareOptions = share;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.emptyText = empty;
    }

    public UserSearchFragment viewModel;

    public String query;

    public int pageIndex;

    public abstract void setViewModel(UserSearchFragment userSearchFragment);

    public abstract void setQuery(String query);

    public abstract void setPageIndex(int pageIndex);

    /**
     * Holds a SearchMode despite its name; setSearchAdapter takes the same type.
     */
    public SearchMode searchAdapter;

    public abstract void setSearchAdapter(SearchMode searchMode);

    /**
     * b is the attach-to-container flag; the default component is fetched but not used, and a null
     * component is passed on.
     */
    public static UserSearchBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, container, b, null);
    }

    public static UserSearchBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b, Object root) {
        return (UserSearchBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_user_search, container, b, root);
    }

}
