/*
 * Abstract binding for an entries screen with a swipe-refresh layout, a content frame, an entries
 * RecyclerView, a progress bar and a toolbar. All view references are final and set once in the
 * constructor, which just forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableEntriesBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final FrameLayout contentFrame;
    public final RecyclerView entriesList;
    public final Toolbar toolbar;
    /**
     * Plain public field; this class declares no setter for it.
     */
    public boolean isLoading;
    public RefreshableEntriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ProgressBar progressBar, SwipeRefreshLayout swipeRefresh,
                                     FrameLayout contentFrame, RecyclerView entriesList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.contentFrame = contentFrame;
        this.entriesList = entriesList;
        this.toolbar = toolbar;
    }
}
