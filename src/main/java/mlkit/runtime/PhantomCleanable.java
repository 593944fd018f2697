/*
 * Phantom reference that carries a cleanup action and is tracked in the cleaner's shared set until
 * it is cleaned.
 */
package mlkit.runtime;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class PhantomCleanable extends PhantomReference implements ReferenceCleaner.Cleanable {
    public final Set cleanables;
    public final Runnable cleanupAction;

    public PhantomCleanable(Object referent, ReferenceQueue referenceQueue, Set cleanables, Runnable cleanupAction, DummyMarker dummy) {
        super(referent, referenceQueue);
        this.cleanables = cleanables;
        this.cleanupAction = cleanupAction;
    }

    @Override
    public final void clean() {
        // Only the caller whose removal succeeds runs the action, so explicit cleaning and
        // cleaning from the queue never both run it.
        if (this.cleanables.remove(this)) {
            this.clear();
            this.cleanupAction.run();
        }
    }
}
