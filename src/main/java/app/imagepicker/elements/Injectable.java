/*
 * Declares one inject method for a PhotoBrowserFragment, which InjectableFragment calls through
 * the generated component.
 */
package app.imagepicker.elements;

public interface Injectable {
    void inject(PhotoBrowserFragment photoBrowserFragment);
}
