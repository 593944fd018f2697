/*
 * Static setter that writes an IntentHelper into the activity's intentHelper field; the class
 * holds no state.
 */
package app.order;

import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.order.OrderListActivity;

public abstract class OrderListActivityMembersInjector {
    public static void injectHelper(OrderListActivity instance, IntentHelper helper) {
        instance.intentHelper = helper;
    }
}
