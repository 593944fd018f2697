/*
 * Read-only view of a listed item: title, optional icon, selectability, visibility.
 */
package app.ui.delegates;

public interface IconItem extends UniqueContent {
    String getTitle();
    Integer getIcon();
    boolean isSelectable();
    boolean isVisible();
}
