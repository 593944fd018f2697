/*
 * Binds a notification settings screen from three inputs: a notifications view model, an allowed
 * flag and a selected option. Option 0 picks the email channel and any other value picks the
 * mobile one. For that channel executeBindings reads five notification statuses from the view
 * model and checks one switch per status, hides the details panel when option 0 is chosen, and
 * copies the allowed flag onto a sixth switch. Each setter stores its value, sets its own dirty
 * bit and requests a rebind, and executeBindings takes and clears the bits under the object's lock
 * before computing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evrolor.common.bean.OwnUserProfile;

import app.profile.JournalOwnUserProfile;
import app.resources6.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotificationSettingsBinding2 extends NotificationSettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two detail text views are found by id, landing in slots 8 and 9 of the ten-slot
        // bindings array.
        sViewsWithIds.put(ViewIds.tv_notifications_request_detail, 8);
        sViewsWithIds.put(ViewIds.tv_notifications_update_detail, 9);
    }

    public final ScrollView scrollView;
    public final LinearLayout notificationDetails;

    // 0x1: view model changed, 0x2: allowed changed, 0x4: selected option changed, 0x8: full rebind
    public long dirtyFlags = -1L;

    public NotificationSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public NotificationSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the superclass constructor's parameters, not in
        // slot order, so changing either side would attach a switch to the wrong field.
        super(bindingComponent, root, 0,
                (SwitchCompat) bindings[1],
                (SwitchCompat) bindings[5],
                (SwitchCompat) bindings[4],
                (SwitchCompat) bindings[7],
                (SwitchCompat) bindings[2],
                (SwitchCompat) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[9]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.notificationDetails = (LinearLayout) bindings[6];
        this.notificationDetails.setTag(null);
        this.switchEmail.setTag(null);
        this.switchPush.setTag(null);
        this.switchDigest.setTag(null);
        this.switchMentions.setTag(null);
        this.switchLikes.setTag(null);
        this.switchReminders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone passes every mask in executeBindings, so other pending bits can be
            // dropped.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(JournalOwnUserProfile.Notifications ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies id 30, the same id setVariable routes to this setter; the other setters use 31
        // and 35 in the same way.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setAllowed(boolean Allowed) {
        this.allowed = Allowed;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSelectedOption(int SelectedOption) {
        this.selectedOption = SelectedOption;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JournalOwnUserProfile.Notifications ViewModel = this.viewModel;
        boolean Allowed = this.allowed;
        int SelectedOption = this.selectedOption;
        boolean emailSelected = false;
        int notificationDetailsVisibility = 0;
        boolean tripLikeEmail = false;
        boolean tripLikeMobile = false;
        boolean recommendationEmail = false;
        boolean recommendationMobile = false;
        boolean offerEmail = false;
        boolean offerMobile = false;
        boolean tripInviteEmail = false;
        boolean tripInviteMobile = false;
        boolean tripUpdateEmail = false;
        boolean tripUpdateMobile = false;
        boolean tripLikeChecked = false;
        boolean offerChecked = false;
        boolean recommendationChecked = false;
        boolean tripInviteChecked = false;
        boolean tripUpdateChecked = false;

        // Mask 0xd is view model, option and full rebind; a change of only the allowed flag (0x2)
        // skips all switch computations.
        if ((dirtyFlags & 0xdL) != 0) {
            emailSelected = SelectedOption == 0;
            // request either the email or the mobile state of every notification type
            dirtyFlags |= emailSelected ? 0x2aa0L : 0x1550L;
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= emailSelected ? 0x8000L : 0x4000L;
            }
            // notificationDetailsVisibility stays 0, which is View.VISIBLE, unless option 0 is
            // chosen while the option or full-rebind bit is set.
            if ((dirtyFlags & 0xcL) != 0 && emailSelected) {
                notificationDetailsVisibility = View.GONE;
            }
        }

        // Mask 0x3ff0 covers all ten channel request bits, which only the block above sets, so the
        // view model is read only when that block ran.
        if ((dirtyFlags & 0x3ff0L) != 0) {
            if ((dirtyFlags & 0xc0L) != 0) {
                // A null view model or a null status leaves both channel values false, which later
                // unchecks the switch.
                OwnUserProfile.NotificationStatus tripLike = ViewModel != null ? ViewModel.getTripLike() : null;
                if ((dirtyFlags & 0x80L) != 0 && tripLike != null) {
                    tripLikeEmail = tripLike.isEmail();
                }
                if ((dirtyFlags & 0x40L) != 0 && tripLike != null) {
                    tripLikeMobile = tripLike.isMobile();
                }
            }
            if ((dirtyFlags & 0x3000L) != 0) {
                OwnUserProfile.NotificationStatus recommendation =
                        ViewModel != null ? ViewModel.getRecommendation() : null;
                if ((dirtyFlags & 0x2000L) != 0 && recommendation != null) {
                    recommendationEmail = recommendation.isEmail();
                }
                if ((dirtyFlags & 0x1000L) != 0 && recommendation != null) {
                    recommendationMobile = recommendation.isMobile();
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                OwnUserProfile.NotificationStatus offer = ViewModel != null ? ViewModel.getOffer() : null;
                if ((dirtyFlags & 0x10L) != 0 && offer != null) {
                    offerMobile = offer.isMobile();
                }
                if ((dirtyFlags & 0x20L) != 0 && offer != null) {
                    offerEmail = offer.isEmail();
                }
            }
            if ((dirtyFlags & 0x300L) != 0) {
                OwnUserProfile.NotificationStatus tripInvite = ViewModel != null ? ViewModel.getTripInvite() : null;
                if ((dirtyFlags & 0x200L) != 0 && tripInvite != null) {
                    tripInviteEmail = tripInvite.isEmail();
                }
                if ((dirtyFlags & 0x100L) != 0 && tripInvite != null) {
                    tripInviteMobile = tripInvite.isMobile();
                }
            }
            if ((dirtyFlags & 0xc00L) != 0) {
                OwnUserProfile.NotificationStatus tripUpdate = ViewModel != null ? ViewModel.getTripUpdate() : null;
                if ((dirtyFlags & 0x800L) != 0 && tripUpdate != null) {
                    tripUpdateEmail = tripUpdate.isEmail();
                }
                if ((dirtyFlags & 0x400L) != 0 && tripUpdate != null) {
                    tripUpdateMobile = tripUpdate.isMobile();
                }
            }
        }

        // The channel that was not requested keeps its false default and is never used. Example:
        // option 1 with a trip-like status that is true for both channels sets bit 0x40 but not
        // 0x80, so tripLikeEmail stays false and tripLikeChecked takes tripLikeMobile, true.
        if ((dirtyFlags & 0xdL) != 0) {
            offerChecked = emailSelected ? offerEmail : offerMobile;
            tripLikeChecked = emailSelected ? tripLikeEmail : tripLikeMobile;
            tripInviteChecked = emailSelected ? tripInviteEmail : tripInviteMobile;
            tripUpdateChecked = emailSelected ? tripUpdateEmail : tripUpdateMobile;
            recommendationChecked = emailSelected ? recommendationEmail : recommendationMobile;
        }

        // Mask 0xc: only an option change or a full rebind touches the panel, because its
        // visibility does not depend on the view model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.notificationDetails.setVisibility(notificationDetailsVisibility);
        }
        // Same mask as the computation, so an allowed-only rebind never resets the switches to
        // their false defaults.
        if ((dirtyFlags & 0xdL) != 0) {
            this.switchEmail.setChecked(tripLikeChecked);
            this.switchPush.setChecked(offerChecked);
            this.switchDigest.setChecked(recommendationChecked);
            this.switchLikes.setChecked(tripInviteChecked);
            this.switchReminders.setChecked(tripUpdateChecked);
        }
        // Mask 0xa is the allowed bit plus the full-rebind bit.
        if ((dirtyFlags & 0xaL) != 0) {
            this.switchMentions.setChecked(Allowed);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (30 == variableId) {
      setViewModel((JournalOwnUserProfile.Notifications) variable);
      return true;
    }
    if (31 == variableId) {
      // A null Boolean throws NullPointerException when unboxed; the same holds for the Integer
      // cast below.
      setAllowed((Boolean) variable);
      return true;
    }
    if (35 == variableId) {
      setSelectedOption((Integer) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, so a field change never triggers a rebind.
    return false;
  }
}
