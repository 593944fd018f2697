/*
 * Injection entry point HiltFragmentBase calls to inject a MapElementSearchFragment.
 */
package fragment;

import com.evrolor.image.ui.melrebex.map.MapElementSearchFragment;

public interface MapSearchInjector {
    void injectMapSearch(MapElementSearchFragment fragment);
}
