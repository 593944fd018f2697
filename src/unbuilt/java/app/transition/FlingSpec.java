/*
 * Contract pairing an enabled flag with a fling computation between two packed sizes.
 */
package app.transition;

public interface FlingSpec
{

    public abstract z.g0_2 computeFling(long initialSize, long targetSize);

    public abstract boolean isFlingEnabled();
}
