package com.iterable.iterableapi;

import android.net.Uri;

/** Stands in for Iterable's SDK URL handler (com.iterable:iterableapi, not served). */
public interface IterableUrlHandler {
    boolean handleIterableURL(Uri uri, IterableActionContext actionContext);
}
