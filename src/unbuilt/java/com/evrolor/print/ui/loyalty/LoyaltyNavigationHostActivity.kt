/*
 * Hosts the loyalty screen: it inflates the view binding, makes it the content view, and adds a
 * LoyaltyFragment to its container on first creation.
 */
package com.evrolor.print.ui.loyalty

import android.os.Bundle

import base.BaseActivity

import databinding.ActivityLoyaltyNavigationHostBinding

import navigation.FragmentTransition
import navigation.showFragment

internal class LoyaltyNavigationHostActivity : BaseActivity() {
    private lateinit var binding: ActivityLoyaltyNavigationHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyNavigationHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the existing fragment. Adding one only when
        // there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            val fragment = LoyaltyFragment.newInstance()
            showFragment(this, fragment, binding.fragmentContainer.id, FragmentTransition.Default(), false)
        }
    }
}
