/*
 * Static provider that returns the default coroutine dispatcher from the DispatcherProvider
 * singleton, passed through Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DefaultDispatcherProvider implements Factory {

    public static CoroutineDispatcher provideDefaultDispatcher() {
        return Preconditions.d(DispatcherProvider.INSTANCE.getDefault());
    }
}
