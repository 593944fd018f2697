package com.iterable.iterableapi;

/** Stands in for Iterable's SDK callback types (com.iterable:iterableapi, not served). */
public class IterableHelper {
    public interface IterableActionHandler {
        void execute(String data);
    }

    public interface IterableUrlCallback {
        void execute(android.net.Uri url);
    }
}
