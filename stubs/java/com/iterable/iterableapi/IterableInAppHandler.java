package com.iterable.iterableapi;

/** Stands in for Iterable's SDK in-app handler (com.iterable:iterableapi, not served). */
public interface IterableInAppHandler {
    enum InAppResponse {
        SHOW,
        SKIP
    }

    InAppResponse onNewInApp(IterableInAppMessage message);
}
