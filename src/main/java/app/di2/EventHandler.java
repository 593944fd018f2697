/*
 * Handler interface with one method that takes no arguments and returns nothing.
 */
package app.di2;

public interface EventHandler {
    void handle();
}
