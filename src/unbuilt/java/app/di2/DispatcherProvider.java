/*
 * Singleton exposing main, default and I/O coroutine dispatchers. Each getter calls a Dispatchers
 * method on every call, and nothing is cached here.
 */
package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    public final CoroutineDispatcher getMain() { return Dispatchers.a(); }

    public final CoroutineDispatcher getDefault() { return Dispatchers.b(); }

    public final CoroutineDispatcher getIo() { return Dispatchers.c(); }
}
