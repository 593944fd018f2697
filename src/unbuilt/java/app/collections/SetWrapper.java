/*
 * Wraps a w.v0_2 source in a WrappedSet and returns it as a java.util.Set.
 */
package app.collections;

import java.util.Set;

public abstract class SetWrapper {
    public static final Set asSet(final w.v0_2 source) {
        return new WrappedSet(source);
    }
}
