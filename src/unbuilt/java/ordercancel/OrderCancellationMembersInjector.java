/*
 * Assigns an IntentHelper and a FeatureFlagsProvider directly to OrderCancellationActivity's
 * fields. Each method overwrites only its own field with the argument as given, null included, so
 * the two can be called in either order.
 */
package ordercancel;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.shop.ordercancel.OrderCancellationActivity;

public abstract class OrderCancellationMembersInjector {
  public static void injectHelper(OrderCancellationActivity orderCancellationActivity,
      IntentHelper intentHelper) {
    orderCancellationActivity.intentHelper = intentHelper;
  }

  public static void injectFeatureFlagsProvider(
      OrderCancellationActivity orderCancellationActivity,
      FeatureFlagsProvider featureFlagsProvider) {
    orderCancellationActivity.featureFlagsProvider = featureFlagsProvider;
  }
}
