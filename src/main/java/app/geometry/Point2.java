/*
 * Immutable x and y pair for concrete point types, printed as Point{x=…, y=…}.
 */
package app.geometry;

public abstract class Point2 {

    public final double x;

    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
