/*
 * Callbacks that a photo-picking screen implements to receive the photo list, selection, count,
 * empty, message and loading updates. It also inherits PlaybackListener. Lists are raw and
 * untyped.
 */
package app.remoteimage;

import java.util.List;

import app.listener.PlaybackListener;

public interface PhotoPickerView extends PlaybackListener {
    void clearSelection();

    void scrollToPosition(int index);

    void setSelectedIndex(int selectedIndex);

    void showCount(int selectedCount);

    void showEmpty();

    void showMessage(String message);

    void showPhotos(List photos, int selectionLimit, DisplayType mode);

    void updateSelection(List photos, List selected, int selectedCount, DisplayType mode);

    void hideLoading();

    void refreshGrid();
}
