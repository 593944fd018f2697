package di;

import app.orders.AdyenSessionController;
import app.orders.OrderStateHolder;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;

/**
 * The current order's payment session (PrintModule.createOrderCacheProvider): one holder for the
 * application, so the checkout, the shop and the logout (which dismisses it) share one state.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class OrderModule {

  @Singleton
  @Binds
  abstract AdyenSessionController bindOrderCacheProvider(OrderStateHolder orderStateHolder);
}
