/*
 * Base for a reference-counted ML task whose model is loaded lazily and unloaded when the last
 * user releases it. Callers acquire before callAsync and release when done. callAsync and release
 * both go through one SerialTaskQueue, so load, task bodies and unload run one at a time in
 * submission order. Each pending result ends as the task's value, as an exception, or as cancelled
 * when the caller's token was cancelled.
 */
package mlkit.runtime;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import common.Checks;

import tasks.CancelToken;
import tasks.CancelTokenSource;
import tasks.PendingResult;
import tasks.PendingResults;
import tasks.ResultSource;

public abstract class MlTask
{
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final SerialTaskQueue taskQueue = new SerialTaskQueue();
    /**
     * True between a successful load and the unload that follows the count reaching zero.
     */
    public final AtomicBoolean loaded = new AtomicBoolean(false);

    public abstract void load() throws MlKitException;
    public abstract void unload();

    public PendingResult callAsync(Executor executor,
                                   Callable task,
                                   CancelToken cancellationToken)
    {
        // callAsync requires a prior acquire; with a count of zero the state check fails.
        Checks.checkState(this.refCount.get() > 0);
        if (cancellationToken.isCancellationRequested())
        {
            return PendingResults.canceled();
        } else
        {
            CancelTokenSource cancelSource = new CancelTokenSource();
            ResultSource      completer    = new ResultSource(cancelSource.getToken());
            // The wrapper settles the completer if the chosen executor refuses the task.
            CancellableExecutor cancellableExecutor = new CancellableExecutor(executor, cancellationToken,
                                                                              cancelSource, completer);
            this.taskQueue.execute(cancellableExecutor, () ->
            {
                if (cancellationToken.isCancellationRequested())
                {
                    cancelSource.cancel();
                } else
                {
                    try
                    {
                        Object result;
                        try
                        {
                            // Loading happens on first use inside the serial queue; if load
                            // throws, loaded stays false and the next call retries.
                            if (!loaded.get())
                            {
                                this.load();
                                this.loaded.set(true);
                            }

                            // Cancellation is checked again after the load and after the call, so
                            // a cancel that arrives midway cancels the result instead of
                            // delivering a value.
                            if (cancellationToken.isCancellationRequested())
                            {
                                cancelSource.cancel();
                                return;
                            }

                            result = task.call();
                        } catch (RuntimeException e)
                        {
                            // Runtime failures are wrapped as MlKitException with code 13; the
                            // outer catch then records this like any checked failure, unless the
                            // task was cancelled.
                            throw new MlKitException(
                                    "Internal error has occurred when executing " +
                                            "ML Kit tasks",
                                    13, e);
                        }

                        if (cancellationToken.isCancellationRequested())
                        {
                            cancelSource.cancel();
                            return;
                        }

                        completer.setResult(result);
                    } catch (Exception e)
                    {
                        if (cancellationToken.isCancellationRequested())
                        {
                            cancelSource.cancel();
                            return;
                        }

                        completer.setException(e);
                    }
                }
            });
            return completer.getPending();
        }
    }

    public void acquire()
    {
        this.refCount.incrementAndGet();
    }

    public void release(Executor executor)
    {
        Checks.checkState(this.refCount.get() > 0);
        this.taskQueue.execute(executor, () ->
        {
                    // The decrement runs in the queue, after every task queued before this
                    // release, so unload cannot happen under a running task. For example, two
                    // acquires and one release leave 1 and keep the model; the second release
                    // reaches 0, unloads, and clears loaded so the next callAsync loads again.
                    int refPointer = this.refCount.decrementAndGet();
                    Checks.checkState(refPointer >= 0);
                    if (refPointer == 0)
                    {
                        this.unload();
                        this.loaded.set(false);
                    }
                });
    }
}
