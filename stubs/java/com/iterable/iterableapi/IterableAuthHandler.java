package com.iterable.iterableapi;

/** Stands in for Iterable's SDK JWT handler (com.iterable:iterableapi, not served). */
public interface IterableAuthHandler {
    String onAuthTokenRequested();

    void onTokenRegistrationSuccessful(String authToken);

    void onTokenRegistrationFailed(Throwable object);
}
