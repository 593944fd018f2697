/*
 * Describes what an image-picker host exposes: filter state, a preconditions callback, the image
 * bean and a lifecycle owner.
 */
package app.picker;

import androidx.lifecycle.g0_2;

import com.evrolor.image.beans.FilterModel;
import com.evrolor.image.beans.ProductMelreBexEvent;

public interface ImagePickerHost {
	boolean getFilterHasOptions();

	void onLoadUserPreconditions(FilterModel filter);

	ProductMelreBexEvent getImageBean();

	g0_2 getLifecycleOwner();
}
