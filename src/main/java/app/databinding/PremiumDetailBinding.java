/*
 * Declares the toolbar and the two linear containers of the premium detail layout, and inflates
 * LayoutIds.fragment_premium_detail through ViewDataBinding, casting the result to this type. No
 * variables are declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.resources6.LayoutIds;

public abstract class PremiumDetailBinding extends ViewDataBinding {
    public final LinearLayout premiumDetailsContainer;
    public final LinearLayout premiumSummary;
    public final Toolbar toolbar;

    public PremiumDetailBinding(Object component, View view, int resId, LinearLayout premiumDetailsContainer, LinearLayout premiumSummary, Toolbar toolbar) {
        // resId goes to ViewDataBinding as its local field count; PremiumDetailBindingImpl passes
        // 0.
        super(component, view, resId);
        this.premiumDetailsContainer = premiumDetailsContainer;
        this.premiumSummary = premiumSummary;
        this.toolbar = toolbar;
    }

    public static PremiumDetailBinding inflateFrom(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The default component is read and discarded, so a null component is always used.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToRoot, null);
    }

    public static PremiumDetailBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding created for the layout is not a
        // PremiumDetailBinding.
        return (PremiumDetailBinding) inflateInternal(inflater, LayoutIds.fragment_premium_detail, parent, attachToRoot, component);
    }

}
