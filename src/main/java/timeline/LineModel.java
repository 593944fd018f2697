/*
 * Immutable holder of one enabled flag; equals, hashCode and toString depend only on that flag, so
 * two instances with the same flag are equal.
 */
package timeline;

public final class LineModel {
    public final boolean enabled;

    public LineModel(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LineModel)) return false;
        LineModel that = (LineModel) other;
        return this.enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal flags give equal hashes.
        return Boolean.hashCode(enabled);
    }

    @Override
    public String toString() {
        return "LineModel(enabled=" + enabled + ")";
    }
}
