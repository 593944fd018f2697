package app.resources6;

/**
 * Aggregate with no injector interfaces of its own.
 */
public abstract class WorkerComponentBase implements vz.g_2, c00.a_2 {
}
