/*
 * Callback interface with one method that receives an int index and returns nothing.
 */
package app.callbacks;

public interface IndexListener {

    void onProgress(int index);
}
