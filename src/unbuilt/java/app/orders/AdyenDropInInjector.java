/*
 * Static setters that each assign one dependency directly to a field of an AdyenDropInService,
 * with no null checks.
 */
package app.orders;

import com.evrolor.print.services.AdyenDropInService;

import app.print.api.PrintService;
import app.ui.SessionPrefs;

import analytics.AnalyticsTracker;

import oo.f_2;

public abstract class AdyenDropInInjector {
    /**
     * Stores the SessionPrefs in commonSPManager.
     */
    public static void setPaymentRepository(AdyenDropInService service, SessionPrefs spManager) {
        service.commonSPManager = spManager;
    }

    /**
     * Stores the f_2 value in gsonBuilder.
     */
    public static void setOrderService(AdyenDropInService service, f_2 gsonBuilder) {
        service.gsonBuilder = gsonBuilder;
    }

    /**
     * Stores the PrintService in iPrintAPI.
     */
    public static void setSessionConfig(AdyenDropInService service, PrintService printApi) {
        service.iPrintAPI = printApi;
    }

    /**
     * Stores the AnalyticsTracker in loggingHelper.
     */
    public static void setNetworkClient(AdyenDropInService service, AnalyticsTracker loggingHelper) {
        service.loggingHelper = loggingHelper;
    }
}
