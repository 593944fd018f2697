/*
 * Entry point that the view component is cast to when it fills a FrameView's injected fields.
 */
package app.print.customs;

import com.evrolor.print.customs.FrameView;

public interface CustomsCardInjector {
    void injectCustomsCard(final FrameView frameView);
}
