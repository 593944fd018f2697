/*
 * Runs a Callable and settles a ResultSource with its outcome. A returned value becomes the result
 * and an MlKitException is passed on as is. Any other Exception is wrapped in an MlKitException
 * with code 13 and the original as its cause. Errors are not caught and leave the source
 * unsettled. MlHandler.submit pairs this with a fresh ResultSource.
 */
package mlkit.runtime;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

import tasks.ResultSource;

public final class CallableRunnable implements Runnable
{
    public final Callable      callable;
    public final ResultSource  taskCompleter;

    public CallableRunnable(Callable callable, ResultSource taskCompleter)
    {
        this.callable = callable;
        this.taskCompleter = taskCompleter;
    }

    @Override
    public final void run()
    {
        Callable      callable      = this.callable;
        ResultSource  taskCompleter = this.taskCompleter;

        Object result;
        try
        {
            result = callable.call();
        } catch (MlKitException e)
        {
            taskCompleter.setException(e);
            return;
        } catch (Exception e)
        {
            taskCompleter.setException(new MlKitException(
                    "Internal error has occurred when executing ML Kit tasks",
                    13, e));
            return;
        }

        taskCompleter.setResult(result);
    }
}
