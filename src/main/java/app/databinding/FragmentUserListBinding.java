/*
 * Declares the base binding type for the user list layout. It holds final references to the empty,
 * offline and loading views, the list, the toolbar and the floating action button, and one
 * bindable loading flag. The flag is written through setLoading, and the implementation turns it
 * into the button's bottom margin on the next binding pass. inflate creates an instance from
 * fragment_user_list; the three-argument form delegates with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources6.LayoutIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrolor.common.customs.ContentLoadingFullProgressView;
import com.evrolor.common.customs.EmptyView;
import com.evrolor.common.customs.OfflineView;

public abstract class FragmentUserListBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ContentLoadingFullProgressView loadingView;
    @NonNull
    public final RecyclerView userList;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final OfflineView offlineView;
    /**
     * False until setLoading is called; the implementation reads it at binding time rather than
     * observing it.
     */
    @Bindable
    public boolean isLoading;

    /**
     * The view references come from the subclass's mapped bindings array; this constructor only
     * stores them.
     */
    public FragmentUserListBinding(Object bindingComponent, View root, int localFieldCount, EmptyView emptyView, FloatingActionButton fab, ContentLoadingFullProgressView loadingView, RecyclerView userList, Toolbar toolbar, OfflineView offlineView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.fab = fab;
        this.loadingView = loadingView;
        this.userList = userList;
        this.toolbar = toolbar;
        this.offlineView = offlineView;
    }

    public abstract void setLoading(boolean isLoading);

    public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component argument.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the inflated layout being bound by a subclass of this type.
        return (FragmentUserListBinding)inflateInternal(inflater, LayoutIds.fragment_user_list, root, attachToRoot, component);
    }
}
