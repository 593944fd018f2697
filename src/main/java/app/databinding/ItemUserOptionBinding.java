/*
 * Declares the base binding type for a user option row. It holds final references to an icon, an
 * avatar, four text views and a divider. It also has three bindable inputs: a row listener, a
 * People entry and a selection flag. A concrete subclass implements the setters for those inputs.
 * inflate creates an instance from item_user_option; unlike the other bindings in this package,
 * the three-argument form passes DataBindingUtil's default component on rather than null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.delegates.PeopleRowListener;
import app.resources6.LayoutIds;

import com.evrolor.talretor.network.entities.user.People;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemUserOptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView usernameText;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;
    /**
     * Null until setUserOption is called.
     */
    @Bindable
    public PeopleRowListener.PeopleItemListener userOption;
    /**
     * Null until setPeople is called.
     */
    @Bindable
    public People people;
    /**
     * False until setIsSelected is called.
     */
    @Bindable
    public boolean isSelected;

    /**
     * Only stores the views; the bindable inputs keep their defaults of null and false.
     */
    public ItemUserOptionBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, CircleImageView avatar, AppCompatTextView nameText, AppCompatTextView usernameText, TextView bioText, TextView subtitleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.usernameText = usernameText;
        this.bioText = bioText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public abstract void setIsSelected(boolean isSelected);
    public abstract void setUserOption(PeopleRowListener.PeopleItemListener userOption);
    public abstract void setPeople(People people);

    /**
     * Same as the four-argument form with the default component.
     */
    public static ItemUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on the inflated layout being bound by a subclass of this type.
        return (ItemUserOptionBinding)inflateInternal(inflater, LayoutIds.item_user_option, root, attachToRoot, bindingComponent);
    }
}
