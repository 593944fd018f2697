/*
 * Point2 subtype holding the scaled world coordinates that MercatorProjection.project returns.
 */
package geo;

import app.geometry.Point2;

public class WorldPoint extends Point2 {
  public WorldPoint(double x, double y) {
    super(x, y);
  }
}
