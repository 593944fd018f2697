/*
 * Picks the executor for a task: the one passed in, or, when that is null, the default supplied by
 * the ValueProvider, cast to Executor.
 */
package mlkit.runtime;

import java.util.concurrent.Executor;

import providers.ValueProvider;

public class ExecutorProvider
{
    public final ValueProvider defaultExecutorProvider;

    public ExecutorProvider(ValueProvider defaultExecutorProvider)
    {
        this.defaultExecutorProvider = defaultExecutorProvider;
    }

    public Executor getExecutor(Executor executor)
    {
        return executor != null ? executor : (Executor) this.defaultExecutorProvider.get();
    }
}
