/*
 * Declares one getter that returns a ProductMelreBexEvent image bean.
 */
package app.picker;

import com.evrolor.image.beans.ProductMelreBexEvent;

public interface ImageBeanSource {
	ProductMelreBexEvent getImageBean();
}
