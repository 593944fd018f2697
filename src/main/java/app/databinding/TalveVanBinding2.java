/*
 * Declares every view of the trip settings layout, plus four variables the layout's expressions
 * can read: the fragment, a trip item, a privacy profile and a user count. A concrete subclass
 * implements the four setters and the rebinding; this type only stores what its constructor is
 * given. Two fields hold bindings of included layouts rather than views. The static inflate
 * methods create the layout from LayoutIds.fragment_trip_settings through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.widget.AppCompatEditText;

import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.db.room.entities.LocalTripItem;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

import app.resources6.LayoutIds;
import app.profile.JournalOwnUserProfile;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TalveVanBinding2 extends ViewDataBinding {

    // views
    public final Button saveButton;
    public final TextView titleText;
    public final CardView cardPrimary;
    public final CardView cardSecondary;
    public final AppCompatEditText nameInput;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    /**
     * This holds the binding of an included layout, typed TalveVanBinding, not a view. The views
     * inside that include are reached through its own fields.
     */
    public final TalveVanBinding userAvatars;
    public final AppCompatImageView editIcon;
    public final ImageView coverImage;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView lockIcon;
    public final AppCompatImageView shareIcon;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    /**
     * This is also an included layout's binding, typed TalveVanBinding5, so the views of that
     * section are reached through it rather than through this class.
     */
    public final TalveVanBinding5 coverSection;
    public final RelativeLayout rowFive;
    public final RelativeLayout rowSix;
    public final SwitchCompat publicSwitch;
    public final SwitchCompat notifySwitch;
    public final SwitchCompat shareSwitch;
    public final ScrollView scrollView;
    public final ShareOptionsView shareOptions;
    public final Toolbar toolbar;
    public final TextView startDateText;
    public final TextView endDateText;
    public final TextView durationText;
    public final TextView tripNameLabel;
    public final TextView tripDescriptionLabel;
    public final TextView visibilityLabel;
    public final TextView sharingLabel;
    public final TextView deleteLabel;
    public final TextView exportLabel;
    public final TextView leaveLabel;
    public final View dividerTop;
    public final View dividerFirst;
    public final View dividerSecond;
    public final View dividerThird;
    public final View dividerBottom;
    // variables
    public TalveVanFragment viewModel;
    /**
     * trip and tripPrivacy, like viewModel, are plain public fields that hold whatever a subclass
     * setter last stored, and they are null until set.
     */
    public LocalTripItem trip;
    public JournalOwnUserProfile tripPrivacy;
    /**
     * userCount is a primitive int, so it starts at 0 and can never be null, unlike the three
     * object variables.
     */
    public int userCount;

    /**
     * Only forwards the first three arguments to ViewDataBinding and then assigns each view and
     * included binding in parameter order. It performs no lookup, so the caller must pass every
     * argument in its matching position. Swapping two arguments of the same type compiles, but it
     * binds the wrong view.
     */
    public TalveVanBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , TextView titleText
        , CardView cardPrimary
        , CardView cardSecondary
        , AppCompatEditText nameInput
        , Guideline guidelineStart
        , Guideline guidelineEnd
        , TalveVanBinding userAvatars
        , AppCompatImageView editIcon
        , ImageView coverImage
        , AppCompatImageView closeIcon
        , AppCompatImageView lockIcon
        , AppCompatImageView shareIcon
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        , LinearLayout rowFour
        , TalveVanBinding5 coverSection
        , RelativeLayout rowFive
        , RelativeLayout rowSix
        , SwitchCompat publicSwitch
        , SwitchCompat notifySwitch
        , SwitchCompat shareSwitch
        , ScrollView scrollView
        , ShareOptionsView shareOptions
        , Toolbar toolbar
        , TextView startDateText
        , TextView endDateText
        , TextView durationText
        , TextView tripNameLabel
        , TextView tripDescriptionLabel
        , TextView visibilityLabel
        , TextView sharingLabel
        , TextView deleteLabel
        , TextView exportLabel
        , TextView leaveLabel
        , View dividerTop
        , View dividerFirst
        , View dividerSecond
        , View dividerThird
        , View dividerBottom
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.nameInput = nameInput;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.userAvatars = userAvatars;
        this.editIcon = editIcon;
        this.coverImage = coverImage;
        this.closeIcon = closeIcon;
        this.lockIcon = lockIcon;
        this.shareIcon = shareIcon;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.coverSection = coverSection;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.publicSwitch = publicSwitch;
        this.notifySwitch = notifySwitch;
        this.shareSwitch = shareSwitch;
        this.scrollView = scrollView;
        this.shareOptions = shareOptions;
        this.toolbar = toolbar;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.durationText = durationText;
        this.tripNameLabel = tripNameLabel;
        this.tripDescriptionLabel = tripDescriptionLabel;
        this.visibilityLabel = visibilityLabel;
        this.sharingLabel = sharingLabel;
        this.deleteLabel = deleteLabel;
        this.exportLabel = exportLabel;
        this.leaveLabel = leaveLabel;
        this.dividerTop = dividerTop;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.dividerBottom = dividerBottom;
    }
    /**
     * Each setter is abstract, so the concrete binding decides which dirty bits it sets and which
     * views it refreshes when a variable changes.
     */
    public abstract void setViewModel(TalveVanFragment viewModel);

    public abstract void setTrip(LocalTripItem trip);

    public abstract void setTripPrivacy(JournalOwnUserProfile tripPrivacy);

    public abstract void setUserCount(int userCount);

    /**
     * Delegates with a null binding component; the value fetched from getDefaultComponent is not
     * passed on.
     */
    public static TalveVanBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Returns the concrete binding typed as this class. With attachToRoot true the layout is added
     * to root, so root must be non-null in that case.
     */
    public static TalveVanBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_trip_settings, root, attachToRoot, bindingComponent);
    }
}
