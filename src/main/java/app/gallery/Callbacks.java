/*
 * Declares two no-argument callbacks, dismiss and reset, neither returning a value.
 */
package app.gallery;

public interface Callbacks {
    void dismiss();

    void reset();
}
