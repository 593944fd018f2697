/*
 * Both print interfaces are proxies from ApiModule's singleton Retrofit, so they use the main base
 * URL, client and Gson codec. The two repositories wrap the PrintService proxy.
 */
package di;

import analytics.AnalyticsTracker;
import analytics.EventTracker;
import app.order.checkout.CheckoutPresenter;
import app.order.checkout.CheckoutRepository;
import app.order.checkout.PrintShopRepository;
import app.order.checkout.ShopRepository;
import app.orders.AdyenSessionController;
import app.print.api.PrintService;
import app.print.api.PrintsApi;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import retrofit2.Retrofit;

/**
 * The print shop's APIs, created from the app's one Retrofit (PrintModule.provideOrderApi and
 * provideCacheApi), and the shop and order repositories over them (createPrintRepository,
 * createOrderRepository).
 */
@Module
@InstallIn(SingletonComponent.class)
public final class PrintApiModule {

  @Provides
  static PrintService provideOrderApi(Retrofit retrofit) {
    // Unscoped, unlike the ApiModule interfaces, so each injection creates a new proxy from the
    // shared Retrofit.
    return retrofit.create(PrintService.class);
  }

  @Provides
  static PrintsApi provideCacheApi(Retrofit retrofit) {
    return retrofit.create(PrintsApi.class);
  }

  @Provides
  static ShopRepository providePrintRepository(PrintService iPrintAPI) {
    return new PrintShopRepository(iPrintAPI);
  }

  @Provides
  static CheckoutRepository provideOrderRepository(
      PrintService iPrintAPI,
      AdyenSessionController currentOrderCacheProvider,
      EventTracker trackingHelper,
      AnalyticsTracker loggingHelper) {
    // The checkout repository shares the singleton AdyenSessionController from OrderModule, so the
    // state it writes is the state the shop and logout see.
    return new CheckoutPresenter(
        iPrintAPI, currentOrderCacheProvider, trackingHelper, loggingHelper);
  }
}
