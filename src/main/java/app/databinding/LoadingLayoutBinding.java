/*
 * Declares a base binding type that holds final references to a loading layout's progress view,
 * content container and toolbar. It has no bindable inputs or inflate methods;
 * LoadingLayoutBindingImpl supplies the views from its mapped array.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.evrolor.common.customs.ContentLoadingFullProgressView;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ContentLoadingFullProgressView loadingView;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only stores the three views, all marked non-null.
     */
    public LoadingLayoutBinding(Object bindingComponent, View root, int localFieldCount, ContentLoadingFullProgressView loadingView, RelativeLayout contentContainer, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }
}
