/*
 * Hosts one child fragment stack inside a page of the main screen. A first child may be given at
 * creation and is placed without animation or a back-stack entry. Later children replace it
 * through the child fragment manager, optionally on the back stack. Lifecycle callbacks registered
 * on that manager keep two lists, which getCurrentFragment, getFragmentStack and onBackPressed
 * read. Page visibility changes and pauses are passed on to the first child when it is a
 * RefreshFragment.
 */
package com.evrolor.talretor.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrolor.common.utils.Logjourni;
import com.evrolor.talretor.R;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.fragments.RefreshFragment;
import com.evrolor.talretor.interfaces.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends TalretorBaseFragment implements MainActivity.OnBackPressedListener {

    /**
     * The child given to newInstance; it stays this first child even after replacements, so the
     * refresh logic below always talks to it.
     */
    private Fragment fragment;
    private final MyFragmentLifecycleCallbacks fragmentLifecycleCallbacks = new MyFragmentLifecycleCallbacks();

    /**
     * The child is set on a field rather than in arguments, so a fragment recreated by the system
     * has it null and onCreateView then places no child.
     */
    public static MainFragment newInstance(Fragment fragment) {
        MainFragment fragment1 = new MainFragment();
        fragment1.fragment = fragment;
        return fragment1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentView = inflater.inflate(R.layout.fragment_main, container, false);
        // Registration is not recursive: only direct children of this fragment are tracked, not
        // their own children.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false);

        if (fragment != null) {
            // Because this initial child is not on the back stack, internalOnBackPressed returns
            // false while it is the only child.
            replaceFragment(fragment, false, false);
        }

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the first child's refresh work whenever this page pauses.
        if (this.fragment instanceof RefreshFragment) {
            ((RefreshFragment) this.fragment).onDismiss();
        }
        super.onPause();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        // Visibility toggles refresh only for an active RefreshFragment: becoming visible
        // refreshes, becoming hidden dismisses.
        if (this.fragment instanceof RefreshFragment && ((RefreshFragment) this.fragment).isActive()) {
            if (visible) {
                ((RefreshFragment) this.fragment).onRefresh();
            } else {
                ((RefreshFragment) this.fragment).onDismiss();
            }
        }

        // Recolors the status bar only for a visible page and only while mActivity is set.
        if (visible && mActivity != null) {
            setStatusBarIconColor();
        }
    }

    public Fragment getFragment() {
        return this.fragment;
    }

    public void replaceFragment(Fragment fragment, boolean addToStack) {
        replaceFragment(fragment, addToStack, true);
    }

    public void replaceFragment(Fragment fragment, boolean addToStack, boolean animated) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (animated) {
            // The argument order is enter, exit, pop enter, pop exit: new content slides in from
            // the right, and back reverses it.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // The tag is the child's class name, so a child can later be found by class name with
        // findFragmentByTag.
        transaction.replace(R.id.container, fragment, fragment.getClass().getName());
        if (addToStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();

        Logjourni.v("replaceFragment child fm: " + getChildFragmentManager());
    }

    /**
     * Does the same replacement without animation or tag, committed even after state is saved;
     * such a transaction may be lost if the state is restored.
     */
    public void replaceFragmentStateLoss(Fragment fragment, boolean addToStack) {
        if (addToStack) {
            getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }

        Logjourni.v("replaceFragment child fm: " + getChildFragmentManager());
    }

    public void clearFragments() {
        if (isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();

            Logjourni.v("clearFragments child fm: " + fragmentManager);

            // popBackStack is asynchronous, so the count does not drop inside the loop and one pop
            // is queued per entry.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                fragmentManager.popBackStack();
            }
        }
    }

    /**
     * Unlike clearFragments, the pops run synchronously and there is no isAdded check.
     */
    public void clearFragmentsImmediate() {
        FragmentManager fragmentManager = getChildFragmentManager();

        Logjourni.v("clearFragments child fm: " + fragmentManager);

        // the count shrinks with every immediate pop, so read it once
        int entryCount = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < entryCount; ++i) {
            fragmentManager.popBackStackImmediate();
        }
    }

    public Fragment getCurrentFragment() {
        // Returns the earliest started child that has not paused yet, or null when none is active.
        if (this.fragmentLifecycleCallbacks.currentActiveFragments.isEmpty()) {
            return null;
        }

        return this.fragmentLifecycleCallbacks.currentActiveFragments.get(0);
    }

    public List<Fragment> getFragmentStack() {
        // Returns the live list, not a copy, so callers see later lifecycle changes.
        return this.fragmentLifecycleCallbacks.fragmentsStack;
    }

    private boolean internalOnBackPressed() {
        FragmentManager fragmentManager = getChildFragmentManager();

        // Pops only while this page is marked user-visible and the child back stack has an entry;
        // the pop itself runs later.
        if (getUserVisibleHint() && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Only the first active child that listens for back is asked. A false answer counts as
        // consumed, while true falls back to popping this fragment's back stack.
        for (Fragment fragment : this.fragmentLifecycleCallbacks.currentActiveFragments) {
            if (fragment instanceof OnBackPressedListener) {
                return !((OnBackPressedListener) fragment).handleBackPressed() || internalOnBackPressed();
            }
        }

        return internalOnBackPressed();
    }

    @Nullable
    @Override
    public String getIdentifier() {
        return null;
    }

    /**
     * fragmentsStack holds children from creation to destruction; currentActiveFragments holds
     * them from start or resume to pause. Both skip duplicates and keep insertion order.
     */
    private static class MyFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

        /**
         * Kept in start or resume order; getCurrentFragment reads index 0.
         */
        final List<Fragment> currentActiveFragments = new ArrayList<>();
        final List<Fragment> fragmentsStack = new ArrayList<>();

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            if (!this.fragmentsStack.contains(f)) {
                this.fragmentsStack.add(f);
            }
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentDestroyed(fm, f);
            this.fragmentsStack.remove(f);
        }

        @Override
        public void onFragmentStarted(FragmentManager fm, Fragment f) {
            super.onFragmentStarted(fm, f);
            if (!this.currentActiveFragments.contains(f)) {
                this.currentActiveFragments.add(f);
            }
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            super.onFragmentResumed(fm, f);
            // A fragment that is both started and resumed is listed once; after a pause and a
            // resume it moves to the end.
            if (!this.currentActiveFragments.contains(f)) {
                this.currentActiveFragments.add(f);
            }
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            super.onFragmentPaused(fm, f);
            this.currentActiveFragments.remove(f);
        }
    }
}
