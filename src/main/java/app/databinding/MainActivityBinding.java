/*
 * Holds typed references to the main screen's icons, rows, labels, indicators and view pager, all
 * found by id under a ConstraintLayout root. The inflate overloads create the layout and pass it
 * to bind, which looks up each required child in a fixed order. bind builds an instance only when
 * every lookup succeeds. If a lookup fails, it reports that view's resource name in a
 * NullPointerException instead of returning a partial binding. All fields are final and set once,
 * so each instance belongs to one inflated view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.resources6.LayoutIds;
import app.resources6.ViewIds;

import com.evrolor.common.customs.NonSwipeableViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MainActivityBinding {
    /**
     * Refers to the same object as rootLayout, because bind passes the root it was given for both
     * parameters.
     */
    public final ConstraintLayout root;

    public final AppCompatImageView ivAddMomentIcon;

    public final AppCompatImageView ivFriendsIcon;

    public final AppCompatImageView ivMyTripsIcon;

    public final AppCompatImageView ivNotificationsIcon;

    public final CircleImageView ivProfileIcon;

    public final LinearLayout llAddMoment;

    public final LinearLayout llFriends;

    public final LinearLayout llMyTrips;

    public final LinearLayout llNotifications;

    public final LinearLayout llProfile;

    public final LinearLayout rlNavigation;

    public final View rlProfileBorder;

    public final ConstraintLayout rootLayout;

    public final TextView tvFriendsLabel;

    public final TextView tvMyTripsLabel;

    public final TextView tvNewTasksIndicator;

    public final TextView tvNotificationsLabel;

    public final TextView tvProfileLabel;

    public final View vNotificationsIndicator;

    public final NonSwipeableViewPager vpMainContents;

    /**
     * Receives views that bind has already found and checked; it does no lookups of its own, so a
     * direct caller must pass the right views itself.
     */
    public MainActivityBinding(ConstraintLayout root, AppCompatImageView ivAddMomentIcon,
            AppCompatImageView ivFriendsIcon, AppCompatImageView ivMyTripsIcon,
            AppCompatImageView ivNotificationsIcon, CircleImageView ivProfileIcon,
            LinearLayout llAddMoment, LinearLayout llFriends, LinearLayout llMyTrips,
            LinearLayout llNotifications, LinearLayout llProfile,
            LinearLayout rlNavigation, View rlProfileBorder,
            ConstraintLayout rootLayout, TextView tvFriendsLabel,
            TextView tvMyTripsLabel, TextView tvNewTasksIndicator,
            TextView tvNotificationsLabel, TextView tvProfileLabel,
            View vNotificationsIndicator, NonSwipeableViewPager vpMainContents) {
        this.root = root;
        this.ivAddMomentIcon = ivAddMomentIcon;
        this.ivFriendsIcon = ivFriendsIcon;
        this.ivMyTripsIcon = ivMyTripsIcon;
        this.ivNotificationsIcon = ivNotificationsIcon;
        this.ivProfileIcon = ivProfileIcon;
        this.llAddMoment = llAddMoment;
        this.llFriends = llFriends;
        this.llMyTrips = llMyTrips;
        this.llNotifications = llNotifications;
        this.llProfile = llProfile;
        this.rlNavigation = rlNavigation;
        this.rlProfileBorder = rlProfileBorder;
        this.rootLayout = rootLayout;
        this.tvFriendsLabel = tvFriendsLabel;
        this.tvMyTripsLabel = tvMyTripsLabel;
        this.tvNewTasksIndicator = tvNewTasksIndicator;
        this.tvNotificationsLabel = tvNotificationsLabel;
        this.tvProfileLabel = tvProfileLabel;
        this.vNotificationsIndicator = vNotificationsIndicator;
        this.vpMainContents = vpMainContents;
    }

    /**
     * Returns the top ConstraintLayout that bind received.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated layout is returned detached.
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, because with attachToRoot true it would
        // return the parent rather than the new layout, and bind needs the layout itself to cast
        // and search.
        View root = inflater.inflate(LayoutIds.activity_main, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly;
        // when the flag is false, parent only informs inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order inside a labelled block. Each step stores the id it is about to
     * search for before searching, so when a break leaves the block, id names the first view that
     * was missing.
     */
    public static MainActivityBinding bind(View rootView) {
        int id;
        // Breaking out of this label skips the constructor call and falls through to the error
        // path below; the later String named missingId lives in a separate namespace from this
        // label.
        missingId: {
            id = ViewIds.iv_add_moment_icon;
            // findChildViewById searches the views under rootView, returns null when none has this
            // id, and infers the result type from the assigned variable.
            AppCompatImageView ivAddMomentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAddMomentIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_friends_icon;
            AppCompatImageView ivFriendsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendsIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_my_trips_icon;
            AppCompatImageView ivMyTripsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMyTripsIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_notifications_icon;
            AppCompatImageView ivNotificationsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationsIcon == null) {
                break missingId;
            }
            id = ViewIds.iv_profile_icon;
            // The generic lookup infers CircleImageView here, so a view with this id that has
            // another class fails with a ClassCastException instead of returning null.
            CircleImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileIcon == null) {
                break missingId;
            }
            id = ViewIds.ll_add_moment;
            LinearLayout llAddMoment = ViewBindings.findChildViewById(rootView, id);
            if (llAddMoment == null) {
                break missingId;
            }
            id = ViewIds.ll_friends;
            LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
            if (llFriends == null) {
                break missingId;
            }
            id = ViewIds.ll_my_trips;
            LinearLayout llMyTrips = ViewBindings.findChildViewById(rootView, id);
            if (llMyTrips == null) {
                break missingId;
            }
            id = ViewIds.ll_notifications;
            LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
            if (llNotifications == null) {
                break missingId;
            }
            id = ViewIds.ll_profile;
            LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
            if (llProfile == null) {
                break missingId;
            }
            id = ViewIds.rl_navigation;
            LinearLayout rlNavigation = ViewBindings.findChildViewById(rootView, id);
            if (rlNavigation == null) {
                break missingId;
            }
            id = ViewIds.rl_profile_border;
            View rlProfileBorder = ViewBindings.findChildViewById(rootView, id);
            if (rlProfileBorder == null) {
                break missingId;
            }
            // This view is not looked up; the root itself is used, and the cast throws a
            // ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = ViewIds.tv_friends_label;
            TextView tvFriendsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendsLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_my_trips_label;
            TextView tvMyTripsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMyTripsLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_new_tasks_indicator;
            TextView tvNewTasksIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvNewTasksIndicator == null) {
                break missingId;
            }
            id = ViewIds.tv_notifications_label;
            TextView tvNotificationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationsLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_profile_label;
            TextView tvProfileLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileLabel == null) {
                break missingId;
            }
            id = ViewIds.v_notifications_indicator;
            View vNotificationsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vNotificationsIndicator == null) {
                break missingId;
            }
            id = ViewIds.vp_main_contents;
            NonSwipeableViewPager vpMainContents = ViewBindings.findChildViewById(rootView, id);
            if (vpMainContents == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups found their views; rootView fills both the
            // root and the rootLayout parameters.
            return new MainActivityBinding((ConstraintLayout) rootView, ivAddMomentIcon,
                    ivFriendsIcon, ivMyTripsIcon, ivNotificationsIcon, ivProfileIcon, llAddMoment,
                    llFriends, llMyTrips, llNotifications, llProfile, rlNavigation, rlProfileBorder,
                    rootLayout, tvFriendsLabel, tvMyTripsLabel, tvNewTasksIndicator,
                    tvNotificationsLabel, tvProfileLabel, vNotificationsIndicator, vpMainContents);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null. For
        // example, if ll_friends is absent, the five image lookups and ll_add_moment succeed, and
        // id equals ViewIds.ll_friends here; getResourceName then turns it into the name shown in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a binding with a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
