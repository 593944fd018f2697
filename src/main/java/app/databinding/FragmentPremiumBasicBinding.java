/*
 * Declares the base binding type for the basic premium plan layout. It holds final references to
 * two cards, two guidelines, an icon, a title and a description view. It also has two bindable
 * inputs: a selection flag and a PremiumPresenter plan. Callers obtain an instance through
 * inflate, which inflates fragment_premium_basic, then supply the inputs through setSelected and
 * setPlan, which a concrete subclass implements. The three-argument inflate delegates to the
 * four-argument one with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources6.LayoutIds;
import premium.PremiumPresenter;

import com.evrolor.common.customs.ParagraphTextView;

public abstract class FragmentPremiumBasicBinding extends ViewDataBinding {
    @NonNull
    public final CardView basicCard;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView priceCard;
    @NonNull
    public final ParagraphTextView descriptionText;
    /**
     * False until setSelected is called.
     */
    @Bindable
    public boolean isSelected;
    /**
     * Null until setPlan is called.
     */
    @Bindable
    public PremiumPresenter plan;

    /**
     * Only stores the view references; both bindable inputs keep their defaults of false and null.
     */
    public FragmentPremiumBasicBinding(Object bindingComponent, View root, int localFieldCount, CardView basicCard, Guideline startGuideline, Guideline endGuideline, AppCompatImageView icon, TextView titleText, CardView priceCard, ParagraphTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.basicCard = basicCard;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.icon = icon;
        this.titleText = titleText;
        this.priceCard = priceCard;
        this.descriptionText = descriptionText;
    }

    public abstract void setSelected(boolean isSelected);
    public abstract void setPlan(PremiumPresenter plan);

    public static FragmentPremiumBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component argument.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentPremiumBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the inflated layout is bound by a subclass of this type.
        return (FragmentPremiumBasicBinding)inflateInternal(inflater, LayoutIds.fragment_premium_basic, root, attachToRoot, component);
    }
}
