/*
 * Binds a public user profile, a view-model fragment and four flags (own profile, blocked,
 * following, loading) onto the profile screen's views. Each setter stores its value, ORs a bit
 * into mDirtyFlags and requests a rebind; executeBindings then snapshots and clears those bits
 * under the lock and recomputes only the view groups whose bits are set, adding derived bits as it
 * decides branches. Clicks from seven IndexClickListener instances return through onItemClick and
 * are routed by index to the view model. invalidateAll sets only 0x40, and every view group's mask
 * includes 0x40, so it recomputes everything.
 */
package app.databinding;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;
import com.evrolor.talretor.network.entities.trip.Stamp;
import com.evrolor.talretor.network.entities.user.PublicProfileImpl;

import com.evrolor.talretor.ui.userprofile.UserProfileFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.reminders.ViewBindings;
import app.ui.DimensionUtils;
import app.ui.listeners.IndexClickListener;
import app.ui.listeners.IndexClickListener.IndexClickCallback;
import app.resources6.ColorResources;
import app.resources6.StringIds;
import app.resources6.ViewIds;
import app.share2.PluralFormatter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserProfileBinding extends FragmentUserProfileBinding implements IndexClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 17 to 23 of the mapBindings array; slot 17 is an included
     * selling-point layout and slot 23 the toolbar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout rootLayout2;
    public final AppCompatTextView followersView;
    public final AppCompatTextView followingView;
    public final TextView tripsView;
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatTextView planBadgeView;
    /**
     * Each of these is an IndexClickListener carrying a fixed index back to onItemClick; the
     * index, not the field name, decides which view-model method runs.
     */
    public final View.OnClickListener editPictureListener;
    public final View.OnClickListener tripsClickListener;
    public final View.OnClickListener countriesClickListener;
    public final View.OnClickListener premiumClickListener;
    public final View.OnClickListener followersClickListener;
    public final View.OnClickListener coverClickListener;
    public final View.OnClickListener followingClickListener;
    // Dirty bits: 0x1 view model, 0x2 own profile, 0x4 blocked, 0x8 hidden, 0x10 following, 0x20 profile, 0x40 all
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.card_selling_points, 17);
        sViewsWithIds.put(ViewIds.guide_begin, 18);
        sViewsWithIds.put(ViewIds.guide_end, 19);
        sViewsWithIds.put(ViewIds.spacer, 20);
        sViewsWithIds.put(ViewIds.btn_shop, 21);
        sViewsWithIds.put(ViewIds.spacer_2, 22);
        sViewsWithIds.put(ViewIds.toolbar, 23);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 24-slot array that the next constructor casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 17 is wrapped with SellingPointBinding.bind only when present, so the superclass may
     * receive null for it; every other slot is cast as is.
     */
    public UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[6]
                , (ComposeView) bindings[21]
                , bindings[17] != null ? SellingPointBinding.bind((View) bindings[17]) : null
                , (ConstraintLayout) bindings[1]
                , (CardView) bindings[13]
                , (CardView) bindings[15]
                , (Guideline) bindings[18]
                , (Guideline) bindings[19]
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[3]
                , (LinearLayout) bindings[10]
                , (Space) bindings[20]
                , (Space) bindings[22]
                , (TextView) bindings[16]
                , (Toolbar) bindings[23]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[9]
        );
        // Clears each bound view's tag after mapping; setRootTag then ties root back to this
        // binding.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.statsCard.setTag(null);
        this.photosCard.setTag(null);
        this.coverImage.setTag(null);
        this.avatar.setTag(null);
        this.statsContainer.setTag(null);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.followersView = (AppCompatTextView) bindings[11];
        this.followersView.setTag(null);
        this.followingView = (AppCompatTextView) bindings[12];
        this.followingView.setTag(null);
        this.tripsView = (TextView) bindings[14];
        this.tripsView.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.planBadgeView = (AppCompatTextView) bindings[5];
        this.planBadgeView.setTag(null);
        this.bioText.setTag(null);
        this.nameText.setTag(null);
        this.usernameText.setTag(null);
        this.locationText.setTag(null);
        setRootTag(root);
        // Listeners are built after every view field is assigned and before invalidateAll, so the
        // first rebind can attach them.
        this.editPictureListener = new IndexClickListener(this, 6);
        this.tripsClickListener = new IndexClickListener(this, 2);
        this.countriesClickListener = new IndexClickListener(this, 5);
        this.premiumClickListener = new IndexClickListener(this, 1);
        this.followersClickListener = new IndexClickListener(this, 4);
        this.coverClickListener = new IndexClickListener(this, 7);
        this.followingClickListener = new IndexClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void setViewModel(UserProfileFragment viewModel) {
        // Sets only bit 0x1, and no view group's mask includes 0x1, so a new view model alone
        // changes no view, only which object onItemClick calls.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 8 is the same id setVariable routes to this setter.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setFollowing(boolean Following) {
        // Stored in the inherited isPrivate field, which executeBindings reads as Following; bit
        // 0x10 lies only inside the 0x7c mask, where it ends up deciding the action button.
        this.isPrivate = Following;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setOwnProfile(boolean ownProfile) {
        // Stored in isVerified; bit 0x2 lies only in the progress bar mask 0x42, and the bar is
        // gone whenever this value is false.
        this.isVerified = ownProfile;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setBlocked(boolean blocked) {
        // Stored in isFollowing and read back as blocked; bit 0x4 is in the 0x64 and 0x7c masks,
        // which cover the tagline, plan badge and action button.
        this.isFollowing = blocked;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setProfile(PublicProfileImpl profile) {
        // Bit 0x20 is in every mask except the progress bar's 0x42 and the listener-only 0x40, so
        // a new profile reloads texts, images, colours and visibilities.
        this.profile = profile;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        // Bit 0x8: while loading, the details stay hidden as for a missing profile.
        this.mLoading = loading;
        // Unlike the other setters it sends no property change and has no setVariable id, so only
        // a direct call reaches it.
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int index, View view) {
        switch (index) {
            case 1: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPremium();
                }
                break;
            }
            case 2: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onUserInteracted();
                }
                break;
            }
            case 3: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openAboutMeSettings();
                }
                break;
            }
            case 4: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRefreshRequested();
                }
                break;
            }
            case 5: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRetryClicked();
                }
                break;
            }
            case 6: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFragmentStopped();
                }
                break;
            }
            case 7: {
                UserProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFragmentStarted();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter racing this call re-dirties the binding
        // for the next pass instead of being lost; bits ORed into dirtyFlags below stay local and
        // never reach mDirtyFlags.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The inherited fields are read under their setters' meanings: isVerified is own profile,
        // isFollowing is blocked, mLoading is hidden and isPrivate is Following.
        boolean ownProfile = this.isVerified;
        boolean blocked = this.isFollowing;
        boolean hidden = this.mLoading;
        boolean Following = this.isPrivate;
        PublicProfileImpl profile = this.profile;
        boolean progressGone;
        // The progress bar is gone unless ownProfile; for example ownProfile false gives
        // progressGone true.
        if ((dirtyFlags & 0x42L) != 0L) {
            progressGone = !ownProfile;
        } else {
            progressGone = false;
        }
        // Blocked sets 0x100, which later gates reading the tagline; otherwise 0x80 is set.
        long taglineFlags = dirtyFlags & 0x64L;
        if (taglineFlags != 0L && taglineFlags != 0L) {
            if (blocked) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        String taglineText = null;
        String planText;
        int cardColor;
        String tripsText;
        int noProfile;
        String coverGuid;
        int coverColor;
        String followersText;
        boolean premium;
        String followingText;
        String pictureGuid;
        String fullName;
        String location;
        String colorHex;
        String countriesText;
        // Profile-derived values are computed only when one of bits 0x4 to 0x40 is dirty;
        // otherwise every value falls to null, zero or false.
        if ((dirtyFlags & 0x7cL) != 0L) {
            long profileFlags = dirtyFlags & 0x60L;
            // Actual profile reads need bit 0x20 or 0x40; a null profile gives null strings and
            // lists, zero counts and premium false.
            if (profileFlags != 0L) {
                List<Stamp> stamps;
                List<RemoteTrip> trips;
                int followed;
                int followers;
                String firstName;
                String lastName;
                if (profile != null) {
                    coverGuid = profile.getCoverGuid();
                    location = profile.getLocation();
                    firstName = profile.getFirstName();
                    coverColor = profile.getCoverColor();
                    stamps = profile.getStamps();
                    trips = profile.getTrips();
                    followed = profile.getFollowed();
                    pictureGuid = profile.getPictureGuid();
                    lastName = profile.getLastName();
                    premium = profile.isPremium();
                    followers = profile.getFollowers();
                } else {
                    lastName = null;
                    firstName = null;
                    coverGuid = null;
                    location = null;
                    stamps = null;
                    trips = null;
                    pictureGuid = null;
                    premium = false;
                    coverColor = 0;
                    followed = 0;
                    followers = 0;
                }
                if (profileFlags != 0L) {
                    if (premium) {
                        dirtyFlags |= 0x1000400L;
                    } else {
                        dirtyFlags |= 0x800200L;
                    }
                }
                String firstNameWithSpace = firstName + " ";
                // cardColor comes from turning coverColor into a hex string with
                // DimensionUtils.toHexColor and parsing it back with Color.parseColor; colorHex
                // keeps that string as the badge tint unless premium replaces it later.
                colorHex = DimensionUtils.toHexColor(coverColor);
                followingText = followingView.getResources().getString(StringIds.main_n_following, Integer.valueOf(followed));
                // The badge text is the premium title when premium, else the basic label.
                planText = planBadgeView.getResources().getString(premium ? StringIds.talretor_plus_badge_title : StringIds.main_basic);
                followersText = followersView.getResources().getString(StringIds.main_n_followers, Integer.valueOf(followers));
                // Null stamp or trip lists count as zero; countriesText formats the stamp count,
                // and tripsText gets the singular and plural trip strings plus tripCount.
                int stampCount = stamps != null ? stamps.size() : 0;
                int tripCount = trips != null ? trips.size() : 0;
                // The full name is first name, one space, then last name; first "A" and last "B"
                // give "A B".
                fullName = firstNameWithSpace + lastName;
                cardColor = Color.parseColor(colorHex);
                countriesText = bioText.getResources().getString(StringIds.country_countries, Integer.valueOf(stampCount));
                tripsText = PluralFormatter.INSTANCE.formatPluralCount(tripsView.getResources().getString(StringIds.main_trip),
                        tripsView.getResources().getString(StringIds.main_trips), tripCount, false);
            } else {
                premium = false;
                cardColor = 0;
                coverColor = 0;
                tripsText = null;
                planText = null;
                fullName = null;
                colorHex = null;
                coverGuid = null;
                location = null;
                followersText = null;
                countriesText = null;
                followingText = null;
                pictureGuid = null;
            }
            // noProfile is 1 for a null profile and decides several later branches.
            if (profile == null) {
                noProfile = 1;
            } else {
                noProfile = 0;
            }
            // With a profile present, 0x8000 is set, which later enables notBlocked and the
            // premium re-read; with none, 0x10000 is set instead.
            if ((dirtyFlags & 0x64L) != 0L) {
                if (noProfile != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7cL) != 0L) {
                dirtyFlags |= noProfile != 0 ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                dirtyFlags |= noProfile != 0 ? 67108864L : 33554432L;
            }
        } else {
            coverColor = 0;
            cardColor = 0;
            noProfile = 0;
            premium = false;
            pictureGuid = null;
            tripsText = null;
            planText = null;
            followersText = null;
            fullName = null;
            countriesText = null;
            followingText = null;
            coverGuid = null;
            location = null;
            colorHex = null;
        }
        boolean notBlocked;
        // notBlocked is computed only when 0x8000 is set, that is when a profile exists and 0x64
        // was dirty; not blocked then sets 0x40000, which triggers the premium re-read below.
        if ((dirtyFlags & 0x208000L) != 0L) {
            if ((dirtyFlags & 0x64L) != 0L) {
                if (blocked) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            long notBlockedFlags = dirtyFlags & 0x8000L;
            if (notBlockedFlags != 0L) {
                notBlocked = !blocked;
                if (notBlockedFlags != 0L) {
                    if (!blocked) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                notBlocked = false;
            }
        } else {
            notBlocked = false;
        }
        long statsFlags = dirtyFlags & 0x7cL;
        boolean missingOrBlocked;
        // missingOrBlocked is true for no profile or blocked, and later forces the action button
        // hidden.
        if (statsFlags != 0L) {
            if (noProfile != 0) {
                missingOrBlocked = true;
            } else {
                missingOrBlocked = blocked;
            }
            if (statsFlags != 0L) {
                dirtyFlags |= missingOrBlocked ? 1048576L : 524288L;
            }
        } else {
            missingOrBlocked = false;
        }
        long detailsFlags = dirtyFlags & 0x68L;
        boolean hideDetails;
        // hideDetails is true for no profile or loading. For example, a present profile with
        // loading true hides the cards, stats and tagline text, while usernameText, which shows
        // the full name, turns invisible but keeps its space.
        if (detailsFlags != 0L) {
            if (noProfile != 0) {
                hideDetails = true;
            } else {
                hideDetails = hidden;
            }
            if (detailsFlags != 0L) {
                if (hideDetails) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            hideDetails = false;
        }
        boolean locationEmpty;
        String tagline;
        boolean taglineEmpty;
        boolean notPremium;
        // Re-reads are gated by derived bits: 0x800 (details shown) reads the location to test for
        // emptiness, 0x100 (blocked) reads the tagline, and 0x40000 (profile present and not
        // blocked) re-reads premium to get notPremium.
        if ((dirtyFlags & 0x40900L) != 0L) {
            if ((dirtyFlags & 0x800L) != 0L) {
                if (profile != null) {
                    location = profile.getLocation();
                }
                locationEmpty = TextUtils.isEmpty(location);
            } else {
                locationEmpty = false;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                if (profile != null) {
                    tagline = profile.getTagline();
                } else {
                    tagline = null;
                }
                taglineEmpty = TextUtils.isEmpty(tagline);
            } else {
                tagline = null;
                taglineEmpty = false;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (profile != null) {
                    premium = profile.isPremium();
                }
                if ((dirtyFlags & 0x60L) != 0L) {
                    if (premium) {
                        dirtyFlags |= 0x1000400L;
                    } else {
                        dirtyFlags |= 0x800200L;
                    }
                }
                notPremium = !premium;
            } else {
                notPremium = false;
            }
        } else {
            tagline = null;
            taglineEmpty = false;
            notPremium = false;
            locationEmpty = false;
        }
        long taglineColorFlags = dirtyFlags & 0x64L;
        int taglineColor;
        // taglineEmpty survives only when blocked, so the sea-green colour and the add-text prompt
        // appear only for a blocked state with an empty tagline; every other case uses black.
        if (taglineColorFlags != 0L) {
            if (!blocked) {
                taglineEmpty = false;
            }
            if (taglineColorFlags != 0L) {
                // The non-empty branch includes 0x20000000, which makes the tagline be read just
                // before taglineText is chosen.
                dirtyFlags |= taglineEmpty ? 1073758208L : 536879104L;
            }
            if (taglineEmpty) {
                taglineColor = ViewDataBinding.getColorFromResource(locationText, ColorResources.sea_green);
            } else {
                taglineColor = ViewDataBinding.getColorFromResource(locationText, ColorResources.black_common);
            }
        } else {
            taglineColor = 0;
            taglineEmpty = false;
        }
        boolean locationGone;
        if ((dirtyFlags & 0x68L) != 0L) {
            // The location text is gone when details are hidden or the location is empty; with
            // details hidden, 0x800 was never set, so locationEmpty stays false and hideDetails
            // alone decides.
            locationGone = hideDetails ? true : locationEmpty;
        } else {
            locationGone = false;
        }
        // notPremium is kept only for a present, not-blocked profile; otherwise it is false.
        if ((dirtyFlags & 0x8000L) == 0L || !notBlocked) {
            notPremium = false;
        }
        long actionFlags = dirtyFlags & 0x7cL;
        // hidden, which started as the loading flag, is widened to cover missing or blocked
        // profiles, and actionHidden then adds Following. For example, loading false, a present
        // profile, not blocked and Following true leave the action button invisible with its space
        // kept.
        if (actionFlags != 0L) {
            if (missingOrBlocked) {
                hidden = true;
            }
            if (actionFlags != 0L) {
                dirtyFlags |= hidden ? 268435456L : 134217728L;
            }
        } else {
            hidden = false;
        }
        long badgeFlags = dirtyFlags & 0x64L;
        boolean planBadgeHidden;
        if (badgeFlags != 0L) {
            // The plan badge is hidden for no profile or for a non-premium, not-blocked profile,
            // so a blocked non-premium profile still shows its badge.
            planBadgeHidden = noProfile != 0 ? true : notPremium;
        } else {
            planBadgeHidden = false;
        }
        long profileBindFlags = dirtyFlags & 0x60L;
        // Premium profiles tint the badge with the papaya colour resource; others keep the cover
        // colour hex.
        if (profileBindFlags != 0L) {
            if (premium) {
                colorHex = DimensionUtils.toHexColor(ViewDataBinding.getColorFromResource(planBadgeView, ColorResources.papaya));
            }
        } else {
            colorHex = null;
        }
        if ((dirtyFlags & 0x20000000L) != 0L && profile != null) {
            tagline = profile.getTagline();
        }
        long actionBindFlags = dirtyFlags & 0x7cL;
        boolean actionHidden = actionBindFlags != 0L ? hidden ? true : Following : false;
        // locationText shows the add-text prompt when taglineEmpty is true, else the tagline.
        if (badgeFlags != 0L) {
            if (taglineEmpty) {
                taglineText = locationText.getResources().getString(StringIds.button_add_text);
            } else {
                taglineText = tagline;
            }
        }
        // Only invalidateAll sets 0x40, so listeners are attached once per full invalidation, not
        // on every data change.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.actionButton.setOnClickListener(this.tripsClickListener);
            this.statsCard.setOnClickListener(this.editPictureListener);
            this.photosCard.setOnClickListener(this.coverClickListener);
            this.followersView.setOnClickListener(this.followersClickListener);
            this.followingView.setOnClickListener(this.countriesClickListener);
            this.planBadgeView.setOnClickListener(this.premiumClickListener);
            this.locationText.setOnClickListener(this.followingClickListener);
        }
        if (actionBindFlags != 0L) {
            ViewBindings.setInvisibleKeepSpace(actionButton, actionHidden);
        }
        // Text targets follow the code: bioText gets the countries count, nameText the location
        // and usernameText the full name; the stats and photos cards share cardColor.
        if (profileBindFlags != 0L) {
            this.statsCard.setCardBackgroundColor(cardColor);
            this.photosCard.setCardBackgroundColor(cardColor);
            ViewBindings.loadCover(coverImage, coverGuid, coverColor);
            ViewBindings.loadProfilePicture(avatar, pictureGuid);
            TextViewBindingAdapter.setText(followersView, followersText);
            TextViewBindingAdapter.setText(followingView, followingText);
            TextViewBindingAdapter.setText(tripsView, tripsText);
            TextViewBindingAdapter.setText(planBadgeView, planText);
            ViewBindings.setTintColorHex(planBadgeView, colorHex);
            TextViewBindingAdapter.setText(bioText, countriesText);
            TextViewBindingAdapter.setText(nameText, location);
            TextViewBindingAdapter.setText(usernameText, fullName);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ViewBindings.setGone(statsCard, hideDetails);
            ViewBindings.setGone(photosCard, hideDetails);
            ViewBindings.setGone(statsContainer, hideDetails);
            ViewBindings.setGone(nameText, locationGone);
            ViewBindings.setInvisibleKeepSpace(usernameText, hideDetails);
            ViewBindings.setGone(locationText, hideDetails);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            ViewBindings.setGone(progressBar, progressGone);
        }
        if (badgeFlags != 0L) {
            ViewBindings.setInvisibleKeepSpace(planBadgeView, planBadgeHidden);
            TextViewBindingAdapter.setText(locationText, taglineText);
            locationText.setTextColor(taglineColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x40, dropping any partial bits; because each view group's mask
            // includes 0x40, the next executeBindings recomputes all views and reattaches the
            // listeners.
            mDirtyFlags = 64L;
        }
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Routes by property id to the matching setter. The boolean ids unbox their value, so null for
    // 16, 18 or 21 throws NullPointerException; loading has no id here, and unknown ids return
    // false.
    if (8 == variableId) {
      setViewModel((UserProfileFragment) variable);
      return true;
    }
    if (16 == variableId) {
      setFollowing((Boolean) variable);
      return true;
    }
    if (18 == variableId) {
      setOwnProfile((Boolean) variable);
      return true;
    }
    if (21 == variableId) {
      setBlocked((Boolean) variable);
      return true;
    }
    if (47 == variableId) {
      setProfile((PublicProfileImpl) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
