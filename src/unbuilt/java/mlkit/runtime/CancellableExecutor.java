/*
 * Executor wrapper that MlTask.callAsync hands to SerialTaskQueue, so that a failed submit still
 * settles the caller's pending result. Each execute forwards to the delegate. If the delegate
 * throws a RuntimeException, such as RejectedExecutionException, the completer is settled and the
 * exception is rethrown for SerialTaskQueue to handle.
 */
package mlkit.runtime;

import java.util.concurrent.Executor;

import tasks.CancelToken;
import tasks.CancelTokenSource;
import tasks.ResultSource;

public final class CancellableExecutor implements Executor
{
    public final Executor          delegate;
    public final CancelToken       cancellationToken;
    public final CancelTokenSource cancelSource;
    public final ResultSource      completer;

    public CancellableExecutor(Executor delegate,
                               CancelToken cancellationToken,
                               CancelTokenSource cancelSource,
                               ResultSource completer)
    {
        this.delegate = delegate;
        this.cancellationToken = cancellationToken;
        this.cancelSource = cancelSource;
        this.completer = completer;
    }

    @Override
    public final void execute(Runnable runnable)
    {
        Executor          delegate          = this.delegate;
        CancelToken       cancellationToken = this.cancellationToken;
        CancelTokenSource cancelSource      = this.cancelSource;
        ResultSource      completer         = this.completer;

        try
        {
            delegate.execute(runnable);
        } catch (RuntimeException e)
        {
            // A cancel the caller already requested wins over the failure: cancelSource, whose
            // token the completer was built with in callAsync, is cancelled instead of recording
            // the exception.
            if (cancellationToken.isCancellationRequested())
                cancelSource.cancel();
            else
                completer.setException(e);
            throw e;
        }
    }
}
