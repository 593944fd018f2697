/*
 * Executor singleton that posts each runnable to the Handler of the shared MlHandler instance,
 * creating that instance if needed.
 */
package mlkit.runtime;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor
{
    INSTANCE;

    @Override
    public final void execute(@NonNull Runnable runnable)
    {
        MlHandler.getHandler(MlHandler.getInstance()).post(runnable);
    }
}
