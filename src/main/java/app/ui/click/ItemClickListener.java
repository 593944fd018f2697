/*
 * Turns a view click into an item callback by fixing the position at construction. Each item's own
 * listener instance then forwards that index along with the clicked view.
 */
package app.ui.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ShareOptionsClickListener callback;
    public final int position;

    public ItemClickListener(ShareOptionsClickListener clickListener, int position) {
        this.callback = clickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ShareOptionsClickListener {
        void onItemClick(int position, View view);
    }
}
