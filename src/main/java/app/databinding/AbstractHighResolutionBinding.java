/*
 * Abstract data binding for the fragment_high_resolution layout. A subclass constructor passes in
 * an icon, a container, a progress bar, two switches and three text views, which are kept as final
 * fields. A HighResolutionFragment variable sits beside them and is assigned through the
 * subclass's setViewModel. The static inflate methods build the concrete binding from that layout.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.resources6.LayoutIds;
import com.evrolor.talretor.ui.settings.HighResolutionFragment;

public abstract class AbstractHighResolutionBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView icon;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    // variables
    public HighResolutionFragment viewModel;


    public abstract void setViewModel(HighResolutionFragment viewModel);

    public AbstractHighResolutionBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        , LinearLayout container
        , ProgressBar progressBar
        , SwitchCompat switchOne
        , SwitchCompat switchTwo
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.progressBar = progressBar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    public static AbstractHighResolutionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractHighResolutionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // The cast holds only if the binding built for fragment_high_resolution extends this
        // class; otherwise it throws ClassCastException.
        return (AbstractHighResolutionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_high_resolution, root, attachToRoot, bindingComponent);
    }
}
