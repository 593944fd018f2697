/*
 * Declares the base binding type for the user profile layout. It holds final references to the
 * layout's views, including a ComposeView, two cards, the avatar and several text views, plus a
 * nullable binding for an included header section. It also has bindable inputs: the view model,
 * the profile and several boolean flags. A concrete subclass implements the abstract setters. The
 * loading flag is protected; setLoading writes it and getLoading reads it. inflate creates an
 * instance from fragment_user_profile, and the three-argument form passes a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources6.LayoutIds;

import com.evrolor.talretor.network.entities.user.PublicProfileImpl;
import com.evrolor.talretor.ui.userprofile.UserProfileFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ComposeView composeView;
    /**
     * Nullable, unlike every other view reference here, so callers must check it before use.
     */
    @Nullable
    public final SellingPointBinding headerSection;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardView statsCard;
    @NonNull
    public final CardView photosCard;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout statsContainer;
    @NonNull
    public final Space topSpace;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView usernameText;
    @NonNull
    public final AppCompatTextView locationText;
    /**
     * Null until setViewModel is called.
     */
    @Bindable
    public UserProfileFragment viewModel;
    /**
     * Null until setProfile is called.
     */
    @Bindable
    public PublicProfileImpl profile;
    @Bindable
    public boolean isFollowing;
    @Bindable
    public boolean isBlocked;
    @Bindable
    public boolean isPrivate;
    @Bindable
    public boolean isVerified;
    /**
     * Whether the profile is still being loaded; set through setLoading.
     */
    @Bindable
    protected boolean mLoading;

    /**
     * Only stores the views; every bindable input starts at null or false.
     */
    public FragmentUserProfileBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ComposeView composeView, SellingPointBinding headerSection, ConstraintLayout rootLayout, CardView statsCard, CardView photosCard, Guideline startGuideline, Guideline endGuideline, ImageView coverImage, CircleImageView avatar, LinearLayout statsContainer, Space topSpace, Space bottomSpace, TextView bioText, Toolbar toolbar, AppCompatTextView nameText, AppCompatTextView usernameText, AppCompatTextView locationText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.composeView = composeView;
        this.headerSection = headerSection;
        this.rootLayout = rootLayout;
        this.statsCard = statsCard;
        this.photosCard = photosCard;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.statsContainer = statsContainer;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.bioText = bioText;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.usernameText = usernameText;
        this.locationText = locationText;
    }

    public abstract void setViewModel(UserProfileFragment viewModel);
    public abstract void setFollowing(boolean isFollowing);
    public abstract void setOwnProfile(boolean isPrivate);
    public abstract void setBlocked(boolean isBlocked);
    public abstract void setProfile(PublicProfileImpl profile);
    public abstract void setLoading(boolean loading);

    /**
     * Returns the stored flag without triggering any binding; false until a value is stored.
     */
    public boolean getLoading() {
        return mLoading;
    }

    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component argument.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the inflated layout being bound by a subclass of this type.
        return (FragmentUserProfileBinding)inflateInternal(inflater, LayoutIds.fragment_user_profile, root, attachToRoot, component);
    }
}
