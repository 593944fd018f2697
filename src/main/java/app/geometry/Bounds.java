/*
 * Axis-aligned rectangle with a precomputed center that answers point, rectangle and overlap
 * tests; y grows downward, so top is the smaller y.
 */
package app.geometry;

public class Bounds {

    public final double left, top, right, bottom;
    public final double centerX, centerY;

    /**
     * Arguments run left, right, top, bottom, which is not the field order; Bounds(0, 10, 0, 4)
     * gets center (5, 2).
     */
    public Bounds(double left, double right, double top, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.centerX = (left + right) / 2;
        this.centerY = (top + bottom) / 2;
    }

    public boolean containsPoint(Point2 p) {
        return contains(p.x, p.y);
    }

    public boolean contains(double x, double y) {
        // Edges count as inside, so for Bounds(0, 10, 0, 4) the corner point (10, 4) is contained.
        return left <= x && x <= right && top <= y && y <= bottom;
    }

    public boolean containsBounds(Bounds other) {
        return other.left >= left
                && other.right <= right
                && other.top >= top
                && other.bottom <= bottom;
    }

    public boolean intersects(double left2, double right2, double top2, double bottom2) {
        // The comparisons are strict, so rectangles that only share an edge, such as x ranges 0–10
        // and 10–20, do not intersect.
        return left2 < right && left < right2 && top2 < bottom && top < bottom2;
    }

    public boolean intersectsBounds(Bounds other) {
        return intersects(other.left, other.right, other.top, other.bottom);
    }
}
