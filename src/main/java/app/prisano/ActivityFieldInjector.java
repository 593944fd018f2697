/*
 * Static setter that stores an IntentHelper directly into an OrderListFragment's intentHelper
 * field, overwriting any earlier value.
 */
package app.prisano;

import com.evrolor.common.helpers.IntentHelper;

public abstract class ActivityFieldInjector {

    public static void injectHelper (OrderListFragment orderListFragment, IntentHelper intentHelper) {
        orderListFragment.intentHelper = intentHelper;
    }

}
