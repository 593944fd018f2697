/*
 * Hosts a stack of child fragments inside its own container view and works with the main
 * activity's back press handling. newInstance stores the first child, and onCreateView inflates
 * the layout, registers a lifecycle tracker on the child fragment manager and shows that child
 * with no animation and no back stack entry. The replace methods push further children, and
 * handleBackPress pops the child back stack while this host is visible to the user. Menu
 * visibility and pause events are passed on to the first child when it is a BaseActionFragment.
 */
package com.evrolor.talretor.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.about.BaseActionFragment;
import hosts.HiltHostFragmentBase;
import app.resources6.AnimResources;
import app.resources6.LayoutIds;
import app.resources6.ViewIds;
import app.ui.Logger;

import java.util.ArrayList;
import java.util.List;

public class NestedFragmentHost extends HiltHostFragmentBase implements MainActivity.BackPressHandler {

    @Override
    public String getScreenName() {
        // Returns no screen name for the host itself.
        return null;
    }

    /**
     * Registered on the child fragment manager in onCreateView; findFirstAddedFragment reads its
     * attachedFragments list.
     */
    public final FragmentStackTracker childCallbacks = new FragmentStackTracker();
    /**
     * Tracks child fragments. A fragment counts as attached from onStarted until onStopped, and as
     * created from onCreated until onDestroyed. The contains checks stop a fragment from being
     * listed twice.
     */
    public static class FragmentStackTracker extends FragmentManager.FragmentLifecycleCallbacks {
        /**
         * Raw lists in start order, so index 0 is the child that was started earliest and is still
         * started.
         */
        @SuppressWarnings("rawtypes")
        public final List attachedFragments = new ArrayList();
        @SuppressWarnings("rawtypes")
        public final List createdFragments = new ArrayList();

        @Override
        public void onFragmentCreated(@NonNull FragmentManager fm,
                                      @NonNull Fragment f,
                                      @Nullable Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            if (!createdFragments.contains(f)) {
                createdFragments.add(f);
            }
        }

        @Override
        public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentDestroyed(fm, f);
            // Removes by equals, and does nothing if the fragment was never recorded.
            createdFragments.remove(f);
        }

        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            // Pausing changes neither list; only stopping removes a fragment from
            // attachedFragments.
            super.onFragmentPaused(fm, f);
        }

        @Override
        public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStopped(fm, f);
            attachedFragments.remove(f);
        }

        @Override
        public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentStarted(fm, f);
            if (!attachedFragments.contains(f)) {
                attachedFragments.add(f);
            }
        }
    }

    /**
     * The child is kept in a field, not in the arguments Bundle, so a host rebuilt through the
     * no-argument constructor has a null wrappedFragment and onCreateView shows nothing.
     */
    public static NestedFragmentHost newInstance(Fragment wrappedFragment) {
        NestedFragmentHost host = new NestedFragmentHost();
        host.wrappedFragment = wrappedFragment;
        return host;
    }

    public Fragment wrappedFragment;

    public void clearChildFragments() {
        // getChildFragmentManager throws IllegalStateException on a fragment that is not attached,
        // so an unattached host returns early.
        if (!isAdded()) {
            return;
        }

        FragmentManager childFragmentManager = getChildFragmentManager();
        Logger.logVerboseTagged(null, "clearFragments child fm: " + childFragmentManager, null);
        // popBackStack only queues the pop, so the count stays the same during the loop; with 3
        // entries, three pops are queued and run later together.
        for (int i = 0; i < childFragmentManager.getBackStackEntryCount(); i++) {
            childFragmentManager.popBackStack();
        }
    }

    /**
     * Pops run synchronously here, and there is no isAdded check, so this must only be called on
     * an attached host.
     */
    public void forceClearChildFragments() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Logger.logVerboseTagged(null, "clearFragments child fm: " + childFragmentManager, null);
        // The count is read once before popping, since each immediate pop shrinks it.
        int count = childFragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            childFragmentManager.popBackStackImmediate();
        }
    }

    public Fragment findFirstAddedFragment() {
        // Returns null when no child is currently started.
        if (childCallbacks.attachedFragments.isEmpty()) {
            return null;
        } else {
            return (Fragment) childCallbacks.attachedFragments.get(0);
        }
    }

    public final boolean popChildFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Pops only when the host is marked visible to the user and has at least one child back
        // stack entry; true means the back press was consumed, and false leaves it to the caller.
        if (getUserVisibleHint() && childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public void replaceFragment(Fragment fragment, boolean addToBackstack) {
       // Always animates; use replaceFragmentWithOptions to turn animations off.
       replaceFragmentWithOptions(fragment, addToBackstack, true);
    }

    public final void replaceFragmentWithOptions(Fragment fragment,
                                            boolean addToBackstack,
                                            boolean addAnimations) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (addAnimations) {
            // The four arguments are the enter, exit, pop-enter and pop-exit animations, so going
            // back slides content the opposite way.
            ft.setCustomAnimations(AnimResources.slide_in_right,
                    AnimResources.slide_out_left,
                    AnimResources.slide_in_left,
                    AnimResources.slide_out_right);
        }

        // Tagged with the fragment's class name, so it can later be found with findFragmentByTag
        // using that name.
        ft.replace(ViewIds.container, fragment, fragment.getClass().getName());
        if (addToBackstack) {
            // A null entry name means the entry can only be popped by position, not by name.
            ft.addToBackStack(null);
        }
        // A plain commit throws IllegalStateException after the host's state has been saved;
        // replaceFragmentAndCommit uses commitAllowingStateLoss instead.
        ft.commit();
        Logger.logVerboseTagged(null, "replaceFragment child fm: " + getChildFragmentManager(), null);
    }
    public void replaceFragmentAndCommit(Fragment fragment, boolean addToBackstack) {
        // Unlike replaceFragmentWithOptions, these transactions set no animations and no tag, and
        // they commit even after state is saved, which can lose the change if the host is
        // restored.
        if (addToBackstack) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.container, fragment)
                    .commitAllowingStateLoss();
        }

        Logger.logVerboseTagged(null, "replaceFragment child fm: " + getChildFragmentManager(), null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleBackPress() {
        // Child fragments do not take part in back handling
        for (Fragment fragment : (List<Fragment>) childCallbacks.attachedFragments) {
        }

        // The result depends only on popChildFragment: true when a child entry was popped.
        return popChildFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.fragment_main, container, false);
        // Unregistering first keeps the tracker from being registered twice when the view is
        // created again; false limits tracking to direct children.
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(childCallbacks);
        getChildFragmentManager().registerFragmentLifecycleCallbacks(childCallbacks, false);
        if (wrappedFragment != null) {
            // The first child goes in with no back stack entry and no animation, so back presses
            // never pop it off.
            replaceFragmentWithOptions(wrappedFragment, false, false);
        }

        return view;
    }

    @Override
    public void onPause() {
        // Lets the wrapped fragment run setupContent before this host finishes pausing.
        if (wrappedFragment instanceof BaseActionFragment) {
            ((BaseActionFragment) wrappedFragment).setupContent();
        }
        super.onPause();
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (wrappedFragment instanceof BaseActionFragment) {
            // The cast assumes every BaseActionFragment is also an app.base.BaseFragment;
            // otherwise it throws ClassCastException.
            app.base.BaseFragment fragment =
                    (app.base.BaseFragment) wrappedFragment;
            // Skips the call until the wrapped fragment is ready; becoming visible refreshes its
            // content and becoming hidden runs setupContent.
            if (fragment.isReady()) {
                if (visible) {
                    ((BaseActionFragment) wrappedFragment).refreshContent();
                } else {
                    ((BaseActionFragment) wrappedFragment).setupContent();
                }
            }
        }
        if (visible) {
            // Runs only when the host becomes visible, never when it is hidden.
            onFragmentVisible();
        }
    }
}
