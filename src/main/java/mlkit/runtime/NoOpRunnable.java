/*
 * Shared do-nothing Runnable, used as the cleanup action when ReferenceCleaner registers itself.
 */
package mlkit.runtime;

public final class NoOpRunnable implements Runnable
{
    public static final Runnable noOp = new NoOpRunnable();

    @Override
    public final void run()
    {
    }
}
