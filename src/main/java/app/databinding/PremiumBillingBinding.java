/*
 * Typed holder for the premium billing layout, exposing its toolbar and title text view; the
 * inflate overloads load that layout by id through ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources6.LayoutIds;

public abstract class PremiumBillingBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final TextView titleView;


    /**
     * Forwards root, parent and id to ViewDataBinding and keeps both views as passed.
     */
    public PremiumBillingBinding(Object root, View parent, int id, Toolbar toolbar, TextView titleView) {
        super(root, parent, id);
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Delegates with a null binding component after touching the default one; b says whether the
     * inflated root is attached to container.
     */
    public static PremiumBillingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, container, b, null);
    }

    public static PremiumBillingBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b, Object root) {
        return (PremiumBillingBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_premium_billing, container, b, root);
    }

}
