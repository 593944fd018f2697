package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Iterable's SDK in-app manager (com.iterable:iterableapi, not served). Without the
 * Iterable backend no message arrives, so the list stays empty.
 */
public class IterableInAppManager {
    private final List<IterableInAppMessage> messages = new ArrayList<>();

    public synchronized List<IterableInAppMessage> getMessages() {
        return new ArrayList<>(messages);
    }
}
