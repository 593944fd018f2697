/*
 * Wraps a single int count in an immutable object. The static toString, hashCode and equals take
 * the raw int and give the same results an instance would, and the instance overrides delegate to
 * them. For example, box(3) equals box(3), both hash to 3, and both print
 * "LottieAnimationIterations(iterations=3)".
 */
package ui.customviews;

public final class AnimationIterations {
    public final int iterations;

    public static String toString(int iterations) {
        return "LottieAnimationIterations(iterations=" + iterations + ")";
    }

    public static int hashCode(int iterations) {
        return Integer.hashCode(iterations);
    }

    /**
     * True only when other is an AnimationIterations holding the same count, so null or a boxed
     * Integer 3 gives false.
     */
    public static boolean equals(int iterations, Object other) {
        return (other instanceof AnimationIterations) && iterations == ((AnimationIterations) other).unbox();
    }

    public AnimationIterations(int iterations) {
        this.iterations = iterations;
    }

    public final int unbox() {
        return this.iterations;
    }

    @Override
    public String toString() {
        return toString(this.iterations);
    }

    @Override
    public int hashCode() {
        return hashCode(this.iterations);
    }

    @Override
    public boolean equals(Object other) {
        return equals(this.iterations, other);
    }

    public static int constructorImpl(int iterations) {
        return iterations;
    }

    public static final AnimationIterations box(int iterations) {
        return new AnimationIterations(iterations);
    }
}
