/*
 * Lazily creates one process-wide HandlerThread named "MLHandler" and a Handler on its looper.
 * submit wraps a Callable in CallableRunnable with a new ResultSource and posts it through
 * MainThreadExecutor onto that thread. It returns the pending result, which the callable's outcome
 * settles later.
 */
package mlkit.runtime;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import internal.LooperHandler;

import tasks.PendingResult;
import tasks.ResultSource;

public class MlHandler
{
    public static final Object lock = new Object();
    public static MlHandler instance;
    public Handler handler;

    public MlHandler(Looper looper)
    {
        this.handler = new LooperHandler(looper);
    }

    public static MlHandler getInstance()
    {
        synchronized (lock)
        {
            // Creation happens under the static lock, so concurrent first calls share one thread;
            // getLooper waits until the started thread has prepared its looper.
            if (null == instance)
            {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                instance = new MlHandler(looper);
            }
            return instance;
        }
    }

    public static Executor getExecutor()
    {
        return MainThreadExecutor.INSTANCE;
    }

    public static Handler getHandler(MlHandler mlHandler)
    {
        return mlHandler.handler;
    }

    public PendingResult submit(Callable task)
    {
        ResultSource taskCompleter = new ResultSource();
        this.execute2(new CallableRunnable(task, taskCompleter));
        return taskCompleter.getPending();
    }

    /**
     * Posts to the singleton's handler, whichever instance this is called on.
     */
    public void execute2(Runnable task)
    {
        MlHandler.getExecutor().execute(task);
    }
}
