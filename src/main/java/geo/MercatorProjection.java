package geo;

import com.google.android.gms.maps.model.LatLng;

public class MercatorProjection {
  public final double scale;

  public MercatorProjection(final double scale) {
    this.scale = scale;
  }

  /**
   * Longitude -180..180 maps to x in 0..1, e.g. 90 gives 0.75, then both axes are multiplied by
   * scale.
   */
  public WorldPoint project(final LatLng latLng) {
    double worldCoordinateX = latLng.longitude / 360 + 0.5;
    double siny = Math.sin(Math.toRadians(latLng.latitude));

    // Spherical Mercator y, normalized so that the world spans 0..1 from north to south.
    double worldCoordinateY = (0.5 * Math.log((1 + siny) / (1 - siny))) / -(2 * Math.PI) + 0.5;

    return new WorldPoint(this.scale * worldCoordinateX, this.scale * worldCoordinateY);
  }
}
