/*
 * Registers objects with cleanup actions that run once each object becomes phantom-reachable. One
 * reference queue serves all of them, and a daemon thread started by create() drains it.
 */
package mlkit.runtime;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner
{
    public final ReferenceQueue                referenceQueue = new ReferenceQueue();
    public final Set<PhantomCleanable>         cleanables     = Collections.synchronizedSet(new HashSet());

    public static ReferenceCleaner create()
    {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        // Registering the cleaner itself keeps the set non-empty, so the cleaner thread keeps
        // running until this cleaner is unreachable.
        cleaner.register(cleaner, NoOpRunnable.noOp);
        CleanupRunnable runnable = new CleanupRunnable(cleaner.referenceQueue, cleaner.cleanables);
        Thread          thread   = new Thread(runnable, "MlKitCleaner");
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    public Cleanable register(Object object, Runnable cleanupAction)
    {
        PhantomCleanable cleanable = new PhantomCleanable(object,
                this.referenceQueue, this.cleanables, cleanupAction,
                                                          (DummyMarker) null);
        // The set keeps the reference object strongly reachable, so it can still be enqueued after
        // its referent dies.
        this.cleanables.add(cleanable);
        return cleanable;
    }

    public interface Cleanable
    {
        void clean();
    }
}
