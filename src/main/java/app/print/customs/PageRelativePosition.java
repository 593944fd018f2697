/*
 * Immutable pair of float ratios with value equality, a matching hash and a readable string form.
 */
package app.print.customs;

public final class PageRelativePosition {
    public final float xRatio;
    public final float yRatio;

    public PageRelativePosition(final float xRatio, final float yRatio) {
        this.xRatio = xRatio;
        this.yRatio = yRatio;
    }

    public final float getXRatio() {
        return this.xRatio;
    }

    public final float getYRatio() {
        return this.yRatio;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageRelativePosition)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // and this keeps equals consistent with Float.hashCode.
        final PageRelativePosition pageRelativePosition = (PageRelativePosition)o; if (Float.compare(this.xRatio, pageRelativePosition.xRatio) != 0) {
            return false;
        }
        if (Float.compare(this.yRatio, pageRelativePosition.yRatio) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example (0.5f, 0.25f): 1056964608 * 31 overflows to -1593835520, and adding 1048576000
        // gives -545259520.
        return Float.hashCode(this.xRatio) * 31 + Float.hashCode(this.yRatio);
    }

    @Override
    public String toString() {
        // For (0.5f, 0.25f) this gives PageRelativePosition(xRatio=0.5, yRatio=0.25).
        return "PageRelativePosition(xRatio=" + this.xRatio + ", yRatio=" + this.yRatio + ")";
    }
}
