/*
 * Holds typed references to the about screen's views and inflates that layout through the data
 * binding library. The static inflate overloads pass the about layout id to
 * ViewDataBinding.inflateInternal and cast the result, so the object returned must be a concrete
 * subclass, which supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.about.AboutFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources6.LayoutIds;

public abstract class AboutBinding extends ViewDataBinding {

    /**
     * Fragment acting as view model; the field is public, but setViewModel is abstract, so storing
     * it and scheduling a rebind are left to the subclass.
     */
    public AboutFragment viewModel;

    public final Button contactButton;

    public final ImageView logoView;

    public final ImageView iconView;

    public final ImageView arrowView;

    public final TextView titleView;

    public final TextView versionView;

    public final TextView copyrightView;


    /**
     * Forwards root, parent and id to ViewDataBinding, then stores each view as passed, with no
     * null check.
     */
    public AboutBinding(Object root, View parent, int id, Button contact, ImageView logo, ImageView icon, ImageView arrow, TextView title, TextView version, TextView copyright) {
        super(root, parent, id);
        this.contactButton = contact;
        this.logoView = logo;
        this.iconView = icon;
        this.arrowView = arrow;
        this.titleView = title;
        this.versionView = version;
        this.copyrightView = copyright;
    }

    public abstract void setViewModel(AboutFragment aboutFragment);

    /**
     * The default component is fetched and discarded; inflation then runs with a null component,
     * and b is the attach-to-container flag handed to the inflater.
     */
    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, container, b, null);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b, Object root) {
        return (AboutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_about, container, b, root);
    }

}
