package com.evrolor.common.base;

/**
 * The view of a legacy MVP screen, which its presenter hands itself to.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
