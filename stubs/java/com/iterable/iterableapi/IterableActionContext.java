package com.iterable.iterableapi;

/** Stands in for Iterable's SDK action context (com.iterable:iterableapi, not served). */
public class IterableActionContext {
    public final IterableAction action;

    public IterableActionContext(IterableAction action) {
        this.action = action;
    }
}
