/*
 * Marker type that adds no members to ResultListener.
 */
package app.media.addentry;

import app.base.ResultListener;

public interface AddEntryTripListResultListener extends ResultListener {
}
