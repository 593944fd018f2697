/*
 * Abstract fragment base whose subclasses must supply content setup and content refresh.
 */
package app.about;

public abstract class BaseActionFragment extends BaseFragment {

    public abstract void setupContent();

    public abstract void refreshContent();
}
