/*
 * Body of the cleaner thread: it blocks on the reference queue and runs clean() on each
 * PhantomCleanable it yields, until the shared set of live cleanables is empty.
 */
package mlkit.runtime;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupRunnable implements Runnable
{
    public final ReferenceQueue referenceQueue;
    public final Set cleanables;

    public CleanupRunnable(ReferenceQueue referenceQueue, Set cleanables)
    {
        this.referenceQueue = referenceQueue;
        this.cleanables = cleanables;
    }

    @Override
    public final void run()
    {
        ReferenceQueue referenceQueue = this.referenceQueue;
        Set            cleanables     = this.cleanables;

        // The set only empties once every registered cleanable, including the one
        // ReferenceCleaner.create registers for the cleaner itself, has been cleaned.
        while (!cleanables.isEmpty())
        {
            // An interrupt while waiting is swallowed; the loop re-checks the set and waits again.
            try
            {
                PhantomCleanable cleanable = (PhantomCleanable) referenceQueue.remove();
                cleanable.clean();
            } catch (InterruptedException e)
            {
            }
        }

    }
}
