/*
 * Wraps each task that SerialTaskQueue dispatches: a ThreadGuard claims the queue for this thread,
 * and closing it releases the queue and dispatches the next pending task.
 */
package mlkit.runtime;

import internal.SuppressedErrors;

public final class ClosingRunnable implements Runnable
{
    public final SerialTaskQueue queue;
    public final Runnable        task;

    public ClosingRunnable(SerialTaskQueue queue, Runnable task)
    {
        this.queue = queue;
        this.task = task;
    }

    @Override
    public final void run()
    {
        SerialTaskQueue queue = this.queue;
        Runnable        task  = this.task;
        ThreadGuard guard = new ThreadGuard(queue, (UnusedToken) null);
        try
        {
            task.run();
        } catch (Throwable e)
        {
            // The guard is closed even on failure, so the queue keeps draining; a failure in close
            // is added to the task's exception as suppressed.
            try
            {
                guard.close();
            } catch (Throwable suppressed)
            {
                SuppressedErrors.add(e, suppressed);
            }

            throw e;
        }

        guard.close();
    }
}
