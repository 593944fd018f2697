/*
 * Typed holder for one user search result row: three circular image views, two icons, the row
 * layout and four text views, along with a pendingFlag field and an abstract setSelected. inflate
 * loads the item layout by id through ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources6.LayoutIds;

public abstract class UserSearchItemBinding extends ViewDataBinding {

    public final CircleImageView avatarView;

    public final CircleImageView coverAvatarView;

    public final AppCompatImageView verifiedIcon;

    public final CircleImageView secondaryAvatarView;

    public final AppCompatImageView followButtonIcon;

    public final RelativeLayout itemLayout;

    public final AppCompatTextView nameView;

    public final AppCompatTextView handleView;

    public final TextView bioView;

    public final TextView locationView;


    /**
     * Parameter names differ from the fields: fullName is stored as nameView and username as
     * handleView; each view is kept as passed, without null checks.
     */
    public UserSearchItemBinding(Object root, View parent, int id, CircleImageView avatar, CircleImageView coverAvatar, AppCompatImageView verifiedIcon, CircleImageView secondaryAvatar, AppCompatImageView followIcon, RelativeLayout itemLayout, AppCompatTextView fullName, AppCompatTextView username, TextView bio, TextView location) {
        super(root, parent, id);
        this.avatarView = avatar;
        this.coverAvatarView = coverAvatar;
        this.verifiedIcon = verifiedIcon;
        this.secondaryAvatarView = secondaryAvatar;
        this.followButtonIcon = followIcon;
        this.itemLayout = itemLayout;
        this.nameView = fullName;
        this.handleView = username;
        this.bioView = bio;
        this.locationView = location;
    }

    /**
     * A public boolean with no setter of its own here; setSelected is abstract, so whether it
     * writes pendingFlag is up to the subclass.
     */
    public boolean pendingFlag;

    public abstract void setSelected(boolean selected);

    public static UserSearchItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, container, b, null);
    }

    /**
     * root is the binding component handed to inflateInternal; the short overload passes null.
     */
    public static UserSearchItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean b, Object root) {
        return (UserSearchItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_user_search, container, b, root);
    }

}
