package app.base;

/**
 * The view side of a screen: its presenter attaches itself here when it is built.
 */
public interface ResultListener {
    void attachPresenter(Object presenter);
}
