/*
 * Declares the component hook that OrderListActivityBase calls to inject an OrderListActivity
 * once.
 */
package app.order;

import com.evrolor.print.ui.order.OrderListActivity;

public interface OrderListActivityInjector {
    void injectOrderListActivity(OrderListActivity activity);
}
