/*
 * Runs tasks one at a time and in submission order, each on the executor given with it. While
 * running is set, new tasks wait in pending. Each dispatched task is wrapped in ClosingRunnable,
 * whose ThreadGuard records the running thread in ownerThread and calls drainNext on close to
 * dispatch the next task.
 */
package mlkit.runtime;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialTaskQueue
{
    public final Object lock = new Object();
    public final Queue  pending = new ArrayDeque();
    public boolean running;
    public final AtomicReference ownerThread = new AtomicReference();

    public static AtomicReference getOwnerThread(SerialTaskQueue queue)
    {
        return queue.ownerThread;
    }

    public static void triggerDrain(SerialTaskQueue queue)
    {
        queue.drainNext();
    }

    public void execute(Executor executor, Runnable task)
    {
        synchronized (this.lock)
        {
            if (this.running)
            {
                this.pending.add(new ExecutorTask(executor, task, (UnusedToken) null));
                return;
            }

            // running is set under the lock but the dispatch happens outside it, so only the
            // caller that flips running dispatches directly.
            this.running = true;
        }
        this.dispatch(executor, task);
    }

    public final void dispatch(Executor executor, Runnable task)
    {
        ClosingRunnable closingRunnable = new ClosingRunnable(this, task);
        try {
            executor.execute(closingRunnable);
        } catch (RejectedExecutionException e) {
            // A rejected task is skipped and the next pending one is dispatched, so one refusing
            // executor cannot stall the queue.
            this.drainNext();
        }
    }

    public final void drainNext()
    {
        ExecutorTask next;
        synchronized (this.lock)
        {
            if (this.pending.isEmpty())
            {
                // running is cleared only when pending is empty, which lets the next execute
                // dispatch at once.
                this.running = false;
                return;
            }

            next = (ExecutorTask) this.pending.remove();
        }
        ExecutorTask task = next;
        this.dispatch(task.executor, task.task);
    }
}
