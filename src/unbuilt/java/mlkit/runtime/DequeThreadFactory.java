/*
 * Thread factory for ThreadLocalExecutor's pool: each thread made by the delegate first installs
 * its own fresh ArrayDeque in localQueue, then runs the given runnable.
 */
package mlkit.runtime;

import java.util.concurrent.ThreadFactory;

public final class DequeThreadFactory implements ThreadFactory
{
    public final ThreadFactory delegate;

    public DequeThreadFactory(ThreadFactory delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        return this.delegate.newThread(() -> {
            ThreadLocalExecutor.runWithLocalQueue(runnable);
        });
    }
}
