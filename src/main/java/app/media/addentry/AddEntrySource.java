/*
 * Constants for where an add-entry flow started; AddEntryTripListView.getSource returns one.
 */
package app.media.addentry;

public enum AddEntrySource {
    DEFAULT,
    FROM_OUTSIDE,
    COLLECTION_SUBMIT,

    ORDER_ARTICLE;
}
