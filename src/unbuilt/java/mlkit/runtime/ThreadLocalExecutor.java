/*
 * Executor backed by a fixed-size pool whose threads each hold a deque in localQueue, which lets
 * nested submissions run on the same thread instead of recursing. A task submitted from inside a
 * running pool task is queued on that thread's deque and runs right after the current task. Other
 * submissions go to the pool.
 */
package mlkit.runtime;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import common.Checks;

import internal.DelegatingExecutorService;

public class ThreadLocalExecutor extends DelegatingExecutorService
{
    public final ThreadPoolExecutor threadPool;

    public ThreadLocalExecutor()
    {
        ThreadFactory factory = Executors.defaultThreadFactory();

        // One thread per available processor.
        int maxThreads = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are equal and the work queue is unbounded, so the pool never
        // grows past one thread per processor; with core timeout on, idle threads exit after 60
        // seconds.
        threadPool = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS,
                                            new LinkedBlockingQueue(), new DequeThreadFactory(factory));
        // Allow core threads to time out
        threadPool.allowCoreThreadTimeOut(true);
    }

    public static final ThreadLocal localQueue = new ThreadLocal();

    public static final void runWithLocalQueue(Runnable task)
    {
        localQueue.set(new ArrayDeque());
        task.run();
    }

    public static void runOrEnqueue(Deque queue, Runnable task)
    {
        Checks.checkNotNull(queue);
        queue.add(task);
        // Size 1 means the deque was empty, so this call becomes the loop runner: it runs the
        // task, removes it, and keeps running tasks appended in the meantime until the deque is
        // empty. A larger size means an outer loop on this thread runs the task later.
        if (queue.size() <= 1)
        {
            do
            {
                task.run();
                queue.removeFirst();
                task = (Runnable) queue.peekFirst();
            } while (task != null);

        }
    }


    @Override
    public final Object delegate()
    {
        return this.threadPool;
    }

    @Override
    public final ExecutorService delegateService()
    {
        return this.threadPool;
    }

    @Override
    public final void execute(Runnable task)
    {
        Deque queue = (Deque) localQueue.get();
        // A task runs inline only when this thread is inside at most one task. For example, A runs
        // with deque [A]; execute(B) makes [A, B], and B runs after A; a further execute(C) sees
        // size 2 and goes to the pool.
        if (queue != null && queue.size() <= 1)
        {
            runOrEnqueue(queue, task);
        } else
        {
            this.threadPool.execute(() ->
                                    {
                                        runOrEnqueue((Deque) localQueue.get(), task);
                                    });
        }
    }
}
