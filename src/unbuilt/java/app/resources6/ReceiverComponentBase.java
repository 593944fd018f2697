package app.resources6;

/**
 * Aggregate with no injector interfaces of its own.
 */
public abstract class ReceiverComponentBase implements vz.f_2, zz.c_2.d_2, c00.a_2 {
}
