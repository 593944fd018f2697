package app.base;

/**
 * The view side of a screen: its presenter attaches itself here when it is built, and asks
 * isReady before it touches the view from async work (fragments have it from BaseFragment).
 */
public interface ResultListener {
    void attachPresenter(Object presenter);

    boolean isReady();
}
