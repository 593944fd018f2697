/*
 * Declares the base binding type for the notifications screen. It holds final references to the
 * collapsing toolbar, toolbar, list, scroll, empty, offline and swipe-refresh views and a title
 * text, plus a bindable view model field. Instances come from the static inflate methods, which
 * inflate the fragment_notifications layout through the data binding library. The three-argument
 * form delegates to the four-argument one. The concrete subclass implements setViewModel, which is
 * how the view model reaches the title's click handling.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notifications.NotificationsFragment;
import app.resources6.LayoutIds;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evrolor.common.customs.EmptyView;
import com.evrolor.common.customs.OfflineView;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final OfflineView offlineView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    /**
     * Read by the implementation when the title is clicked, so it may stay null until setViewModel
     * is called; a click then does nothing.
     */
    @Bindable
    public NotificationsFragment mViewModel;

    /**
     * Stores the views the subclass already located in the inflated layout; localFieldCount is the
     * number of observable fields the library tracks, and the implementation passes zero.
     */
    public FragmentNotificationsBinding(Object bindingComponent, View root, int localFieldCount, CollapsingToolbarLayout collapsingToolbar, EmptyView emptyView, RecyclerView recyclerView, NestedScrollView scrollView, OfflineView offlineView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.offlineView = offlineView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Delegates to the four-argument form with a null component argument.
     */
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding typed as ViewDataBinding, so
        // the cast depends on that layout being bound by a subclass of this type.
        return (FragmentNotificationsBinding)inflateInternal(inflater, LayoutIds.fragment_notifications, root, attachToRoot, component);
    }

    public abstract void setViewModel(NotificationsFragment viewModel);
}
