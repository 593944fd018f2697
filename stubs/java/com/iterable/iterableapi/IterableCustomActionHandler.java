package com.iterable.iterableapi;

/** Stands in for Iterable's SDK custom action handler (com.iterable:iterableapi, not served). */
public interface IterableCustomActionHandler {
    boolean handleIterableCustomAction(IterableAction action, IterableActionContext actionContext);
}
