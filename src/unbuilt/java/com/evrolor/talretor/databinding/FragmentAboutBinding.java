/*
 * Declares the abstract binding for the fragment_about layout: seven public view references set
 * once in the constructor, a bindable AboutFragment reference, and static factories. The factories
 * inflate or bind R.layout.fragment_about through DataBindingUtil. The fragment is read through
 * getFragment and written only through the abstract setFragment, which FragmentAboutBindingImpl
 * implements so that storing a fragment also requests a rebind.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrolor.talretor.R;
import com.evrolor.talretor.fragments.AboutFragment;

public abstract class FragmentAboutBinding extends ViewDataBinding {

    @NonNull
    public final Button btnContactUs;

    @NonNull
    public final ImageView ivFeedbackHappy;

    @NonNull
    public final ImageView ivFeedbackSad;

    @NonNull
    public final ImageView ivTalretorLogo;

    @NonNull
    public final TextView tvFeedbackHeadline;

    @NonNull
    public final TextView tvFeedbackLink;

    @NonNull
    public final TextView tvFeedbackText;

    /**
     * Holds the fragment that the layout calls into. It stays null until setFragment runs, and the
     * subclass's click handling reads it at the moment of each click.
     */
    @Bindable
    protected AboutFragment mFragment;

    /**
     * Receives views already located by a subclass; localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected FragmentAboutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnContactUs, ImageView ivFeedbackHappy, ImageView ivFeedbackSad, ImageView ivTalretorLogo, TextView tvFeedbackHeadline, TextView tvFeedbackLink, TextView tvFeedbackText) {
        super(bindingComponent, root, localFieldCount);
        this.btnContactUs = btnContactUs;
        this.ivFeedbackHappy = ivFeedbackHappy;
        this.ivFeedbackSad = ivFeedbackSad;
        this.ivTalretorLogo = ivTalretorLogo;
        this.tvFeedbackHeadline = tvFeedbackHeadline;
        this.tvFeedbackLink = tvFeedbackLink;
        this.tvFeedbackText = tvFeedbackText;
    }

    /**
     * Implementations must store the value in mFragment, because getFragment returns that field.
     */
    public abstract void setFragment(@Nullable AboutFragment fragment);

    @Nullable
    public AboutFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // This cast holds only if the object built for fragment_about is a FragmentAboutBinding.
        // The overloads without a component route here with DataBindingUtil.getDefaultComponent().
        return ((FragmentAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_about, root, attachToRoot, component));
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Uses a null parent and attachToRoot false, so the caller attaches getRoot() itself.
        return ((FragmentAboutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_about, null, false, component));
    }

    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view is expected to be the root of a view tree inflated from fragment_about.
        return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
    }
}
