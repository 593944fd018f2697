/*
 * Declares the single method that injects an OrderCancellationActivity's members.
 */
package ordercancel;

import com.evrolor.print.ui.shop.ordercancel.OrderCancellationActivity;

public interface OrderCancellationActivityInjector {
  void inject(OrderCancellationActivity activity);
}
