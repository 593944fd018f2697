package com.evrolor.common.base;

/**
 * The presenter of a legacy MVP screen; its view starts it once the view is ready.
 */
public interface BasePresenter {
    void start();
}
