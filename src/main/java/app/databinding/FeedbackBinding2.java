/*
 * Declares the views of the feedback fragment layout and one variable that holds the fragment, and
 * leaves setViewModel to a concrete subclass. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, which returns the concrete binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.talretor.ui.feedback.FeedbackFragment;

import app.resources6.LayoutIds;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBinding2 extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final LinearLayout optionOneLayout;
    public final LinearLayout optionTwoLayout;
    public final LinearLayout optionThreeLayout;
    public final TextView secondaryText;
    public final LinearLayout submitLayout;
    public final TextView primaryLabel;
    public final TextView footerText;
    // variables
    public FeedbackFragment viewModel;

    /**
     * Only forwards the first three arguments to ViewDataBinding and assigns each view in
     * parameter order. Two same-typed arguments in swapped positions would compile but bind the
     * wrong view.
     */
    public FeedbackBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , LinearLayout optionOneLayout
        , LinearLayout optionTwoLayout
        , LinearLayout optionThreeLayout
        , TextView secondaryText
        , LinearLayout submitLayout
        , TextView primaryLabel
        , TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
        this.optionThreeLayout = optionThreeLayout;
        this.secondaryText = secondaryText;
        this.submitLayout = submitLayout;
        this.primaryLabel = primaryLabel;
        this.footerText = footerText;
    }
    public abstract void setViewModel(FeedbackFragment viewModel);

    /**
     * The three-argument form delegates with a null binding component; the value fetched from
     * getDefaultComponent is not passed on.
     */
    public static FeedbackBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static FeedbackBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root, so root may be null only
        // when attachToRoot is false, as with LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_feedback, root, attachToRoot, bindingComponent);
    }
}
