/*
 * Static provider that returns the main coroutine dispatcher from the DispatcherProvider
 * singleton, passed through Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcherProvider implements Factory {

    public static CoroutineDispatcher provideMainDispatcher() {
        return Preconditions.d(DispatcherProvider.INSTANCE.getMain());
    }


}
