/*
 * Claims the queue for the current thread while one task runs and fails if the queue already has
 * an owner; close clears the owner and dispatches the next pending task.
 */
package mlkit.runtime;

import java.io.Closeable;

import common.Checks;

public final class ThreadGuard implements Closeable
{
    public final SerialTaskQueue queue;

    public ThreadGuard(SerialTaskQueue queue, UnusedToken token)
    {
        this.queue = queue;
        Checks.checkState((Thread) SerialTaskQueue.getOwnerThread(queue).getAndSet(Thread.currentThread()) == null);
    }

    @Override
    public final void close()
    {
        SerialTaskQueue.getOwnerThread(this.queue).set(null);
        SerialTaskQueue.triggerDrain(this.queue);
    }
}
