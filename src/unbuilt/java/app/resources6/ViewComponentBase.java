package app.resources6;

/**
 * Aggregates view-level entry interfaces.
 */
public abstract class ViewComponentBase implements vz.b_2, a00.a_2.a_3, a00.b_2.d_2, c00.a_2 {
}
