/*
 * Single static setter that stores an IntentHelper in a SupportFragment's intentHelper field; the
 * field stays unset until it runs.
 */
package app.checkaddress;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.support.SupportFragment;

/**
 * Field injection setter for SupportFragment.
 */
public abstract class SupportDialogBindings {
    public static void setSupportHelper(SupportFragment instance, IntentHelper helper) {
        instance.intentHelper = helper;
    }
}
