/*
 * Trip screen contract: shows empty, trip, progress, deletion and error states plus discard and
 * unsaved-changes prompts, exposes the trip and its editability, controls save enablement, and
 * takes activity results.
 */
package app.talvevan;

import android.content.Intent;

import com.evrolor.talretor.db.room.entities.LocalTripItem;

import app.base.Startable;

public interface TalveVanView extends Startable {
  void showEmptyState();

  void showTrip(LocalTripItem trip);

  void showDatePicker();

  void showTripDeleted();

  void showProgress();

  void hideLoading();

  void showSaveError();

  void showDiscardDialog();

  void showUnsavedChanges();

  void dismiss();

  LocalTripItem getTrip();

  boolean isEditable();

  void setSaveEnabled(boolean value);

  boolean isSaveEnabled();

  void handleActivityResult(int requestCode, Intent intent);
}
