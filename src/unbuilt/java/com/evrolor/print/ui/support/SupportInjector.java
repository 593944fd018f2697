/*
 * Static setters that write a view-model factory and an IntentHelper straight into a
 * CheckAddressFragment's fields, overwriting whatever was there.
 */
package com.evrolor.print.ui.support;

import com.evrolor.common.helpers.IntentHelper;

public abstract class SupportInjector
{
    public static void setNavigator(CheckAddressFragment fragment, CheckAddressViewModel.CheckAddressViewModelFactory navigator)
    {
        fragment.checkAddressViewModelFactory = navigator;
    }

    public static void setHelper(CheckAddressFragment fragment, IntentHelper helper)
    {
        fragment.intentHelper = helper;
    }
}
