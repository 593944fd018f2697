/*
 * Static provider that creates a CoroutineScope for the given dispatcher through the ScopeFactory
 * singleton and returns it through Preconditions.d.
 */
package app.di2;

import app.image.glide.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class ScopeProvider implements Factory {

    public static CoroutineScope provideScope(CoroutineDispatcher dispatcher) {
        return Preconditions.d(ScopeFactory.INSTANCE.create(dispatcher));
    }
}
