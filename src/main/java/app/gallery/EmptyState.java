/*
 * Reports whether content is empty and supplies the ErrorDisplayable for that case.
 */
package app.gallery;

public interface EmptyState {
    ErrorDisplayable getEmptyErrorDisplayable();

    boolean isEmpty();
}
