/*
 * Single-method contract for any object that reports a name string.
 */
package app.core;

public interface Named {
    String getName();
}
