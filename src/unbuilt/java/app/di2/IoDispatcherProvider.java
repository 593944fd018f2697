/*
 * Static provider that returns the I/O dispatcher from the DispatcherProvider singleton through
 * Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class IoDispatcherProvider implements Factory {

    public static CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.d(DispatcherProvider.INSTANCE.getIo());
    }


}
