/*
 * Builds the print stack by hand. Retrofit creates the PrintService and PrintsApi interfaces, and
 * PrintService feeds the shop repository, the checkout repository and the remote page source. The
 * remote page source is then wrapped by the page repository, so createRemoteDataSource must run
 * before createOrderDataSource. The checkout repository also needs the session controller from
 * createOrderCacheProvider and the two trackers.
 */
package print.di

import analytics.AnalyticsTracker
import analytics.EventTracker
import app.print.api.PrintService
import app.print.api.PrintsApi
import app.order.checkout.CheckoutPresenter
import app.order.checkout.CheckoutRepository
import app.order.checkout.PrintShopRepository
import app.order.checkout.ShopRepository
import data.PageService
import app.data2.PrintPageRepository
import app.orders.AdyenSessionController
import app.orders.OrderStateHolder
import retrofit2.Retrofit

class PrintModule {

    /**
     * Each call builds a new OrderStateHolder, so order state is shared only if the caller reuses
     * the returned instance.
     */
    fun createOrderCacheProvider(): AdyenSessionController = OrderStateHolder();

    fun createPrintRepository(iPrintAPI: PrintService): ShopRepository
    {
        return PrintShopRepository(iPrintAPI)
    }

    fun createOrderRepository(iPrintAPI: PrintService,
                              currentOrderCacheProvider: AdyenSessionController,
                              trackingHelper: EventTracker,
                              loggingHelper: AnalyticsTracker
    ): CheckoutRepository
    {
        return CheckoutPresenter(iPrintAPI, currentOrderCacheProvider, trackingHelper, loggingHelper)
    }

    fun createRemoteDataSource(iPrintAPI: PrintService): PageService
    {
        return PrintPageRepository(iPrintAPI)
    }

    /**
     * Returns pages.PageService, a different type from the imported data.PageService it wraps.
     */
    fun createOrderDataSource(remoteDataSource: PageService): pages.PageService
    {
        return app.page.data.PageRepository(remoteDataSource)
    }

    /**
     * retrofit.create builds a proxy from the interface's annotations; the base URL and converters
     * come from the given Retrofit.
     */
    fun provideOrderApi(retrofit: Retrofit): PrintService
    {
        return retrofit.create(PrintService::class.java)
    }

    fun provideCacheApi(retrofit: Retrofit): PrintsApi
    {
        return retrofit.create(PrintsApi::class.java)
    }

}
