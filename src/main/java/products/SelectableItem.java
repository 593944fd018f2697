/*
 * Uniquely identified item with a selection state, context-dependent label and priority.
 */
package products;

import android.content.Context;

import app.ui.delegates.UniqueContent;

public interface SelectableItem extends UniqueContent {
    SelectionState getState();
    String getLabel(Context context);
    int getPriority();
}
