package com.iterable.iterableapi;

/** Stands in for Iterable's SDK action (com.iterable:iterableapi, not served). */
public class IterableAction {
    private final String type;

    public IterableAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
