/*
 * A click listener that remembers a fixed position and forwards each click, with the clicked view,
 * to a callback.
 */
package app.ui.listeners;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    /**
     * Implemented by the owner of the items; it receives the index given to the constructor, not
     * one looked up at click time.
     */
    public interface IndexClickCallback {
        void onItemClick(int position, View view);
    }

    /**
     * Both fields are final, so one listener instance always reports the same callback and
     * position.
     */
    public final IndexClickCallback callback;
    public final int position;
    public IndexClickListener(IndexClickCallback callback, int position){
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null callback passed to the constructor only fails here, with a NullPointerException
        // on the first click.
        callback.onItemClick(position, v);
    }
}
