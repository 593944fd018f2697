/*
 * Interface with one method that receives the AdyenDropInService to inject.
 */
package app.orders;

import com.evrolor.print.services.AdyenDropInService;

public interface DropInServiceInjector {
    void inject(AdyenDropInService adyenDropInService);
}
