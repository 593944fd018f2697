/*
 * Executor and task pair that SerialTaskQueue queues while another task runs; the token is
 * ignored.
 */
package mlkit.runtime;

import java.util.concurrent.Executor;

public final class ExecutorTask
{
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Executor executor, Runnable task, UnusedToken token)
    {
        this.executor = executor;
        this.task = task;
    }
}
