/*
 * A scoped singleton that holds one shared, untyped HashMap, created empty in the constructor.
 */
package app.imageedit;

import javax.inject.Inject;
import javax.inject.Singleton;
import java.util.HashMap;

@Singleton
public final class ValueStore {
    public HashMap values;

    @Inject
    public ValueStore() {
        super();
        this.values = new HashMap<>();
    }

    /**
     * Returns the live map itself, so any change a caller makes is seen by every other holder of
     * this store.
     */
    public final HashMap getValues() {
        return this.values;
    }
}
