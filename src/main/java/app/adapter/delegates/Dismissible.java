/*
 * Content marker that adds to UniqueContent a check on whether it may be dismissed.
 */
package app.adapter.delegates;

import app.ui.delegates.UniqueContent;

public interface Dismissible extends UniqueContent {

    boolean canDismiss();
}
