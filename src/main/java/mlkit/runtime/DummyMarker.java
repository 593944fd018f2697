/*
 * Empty parameter type for the PhantomCleanable constructor; ReferenceCleaner passes null.
 */
package mlkit.runtime;

public abstract class DummyMarker
{
}
