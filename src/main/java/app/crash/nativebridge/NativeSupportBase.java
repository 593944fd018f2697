/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package app.crash.nativebridge;

public abstract class NativeSupportBase {
    public NativeSupportBase() {
    }
}
