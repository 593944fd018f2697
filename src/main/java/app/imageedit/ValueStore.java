package app.imageedit;

import java.util.HashMap;

/**
 * Mutable map wrapper; getValues hands out the live map itself.
 */
public final class ValueStore {
    public HashMap values;

    public ValueStore() {
        super();
        this.values = new HashMap<>();
    }

    public final HashMap getValues() {
        return this.values;
    }
}
