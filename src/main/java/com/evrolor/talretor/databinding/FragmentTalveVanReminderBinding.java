/*
 * Declares the typed view holder for the reminder settings layout,
 * fragment_trip_settings_reminder. The constructor receives each view that has already been found
 * and keeps it in a public final field. A protected fragment reference is readable through
 * getFragment, while setFragment is left for a subclass to implement. The static inflate overloads
 * delegate to DataBindingUtil with the layout id and fill in the default binding component when
 * the caller gives none. The bind overloads wrap a view that was already inflated from that
 * layout.
 */
package com.evrolor.talretor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.evrolor.talretor.R;
import com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment;

/**
 * Subclasses supply the views by position and implement setFragment. The view fields are final, so
 * each one refers to the same view for the life of the binding.
 */
public abstract class FragmentTalveVanReminderBinding extends ViewDataBinding {
    @NonNull
    public final Button btnReminderEditDone;
    @NonNull
    public final RadioButton rbReminderDaily;
    @NonNull
    public final RadioButton rbReminderDebug;
    @NonNull
    public final RadioButton rbReminderOff;
    @NonNull
    public final RadioButton rbReminderWeekly;
    @NonNull
    public final RadioGroup rgReminderFrequency;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatEditText tvSettingsReminderMsg;
    @NonNull
    public final TextInputEditText tvSettingsReminderTime;
    @NonNull
    public final ScrollView viewSignupUserInfo;
    /**
     * This is the fragment that the click callbacks forward to. It is protected so the subclass
     * can write it in setFragment and read it when a click arrives.
     */
    @Bindable
    protected TalveVanReminderFragment mFragment;

    /**
     * _localFieldCount is the number of observable fields ViewDataBinding tracks. The views are
     * assigned positionally, so the caller must pass them in exactly this parameter order.
     */
    protected FragmentTalveVanReminderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            Button btnReminderEditDone, RadioButton rbReminderDaily, RadioButton rbReminderDebug,
            RadioButton rbReminderOff, RadioButton rbReminderWeekly, RadioGroup rgReminderFrequency, Toolbar toolbar,
            AppCompatEditText tvSettingsReminderMsg, TextInputEditText tvSettingsReminderTime,
            ScrollView viewSignupUserInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReminderEditDone = btnReminderEditDone;
        this.rbReminderDaily = rbReminderDaily;
        this.rbReminderDebug = rbReminderDebug;
        this.rbReminderOff = rbReminderOff;
        this.rbReminderWeekly = rbReminderWeekly;
        this.rgReminderFrequency = rgReminderFrequency;
        this.toolbar = toolbar;
        this.tvSettingsReminderMsg = tvSettingsReminderMsg;
        this.tvSettingsReminderTime = tvSettingsReminderTime;
        this.viewSignupUserInfo = viewSignupUserInfo;
    }

    /**
     * Null is accepted. The implementation shown stores the fragment, marks it dirty and requests
     * a rebind.
     */
    public abstract void setFragment(@Nullable TalveVanReminderFragment fragment);

    /**
     * Returns null until setFragment has been called with a fragment.
     */
    @Nullable
    public TalveVanReminderFragment getFragment() {
        return mFragment;
    }

    /**
     * Convenience overload that uses DataBindingUtil's default component. When attachToRoot is
     * true, the inflated tree is added to root.
     */
    @NonNull
    public static FragmentTalveVanReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTalveVanReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the concrete binding for the layout id, and the cast only
        // narrows its generic result.
        return (FragmentTalveVanReminderBinding)DataBindingUtil.<FragmentTalveVanReminderBinding>inflate(inflater, R.layout.fragment_trip_settings_reminder, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static FragmentTalveVanReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTalveVanReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTalveVanReminderBinding)DataBindingUtil.<FragmentTalveVanReminderBinding>inflate(inflater, R.layout.fragment_trip_settings_reminder, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from the reminder layout, using the default component.
     */
    public static FragmentTalveVanReminderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentTalveVanReminderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the library which binding to build around the given view.
        return (FragmentTalveVanReminderBinding)bind(bindingComponent, view, R.layout.fragment_trip_settings_reminder);
    }
}
