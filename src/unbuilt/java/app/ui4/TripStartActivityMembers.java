/*
 * Static setters that each write one dependency into a TripStartActivity field. Field names do not
 * always match the parameter types, so a PhotoUploader goes into imageUploadHelper and an
 * AppNavigator into journalIntentHelper.
 */
package app.ui4;

import app.journal.AppNavigator;
import app.journal.EntryHelper;
import app.journal.PhotoUploader;
import app.journal.RatingNotificationHelper;
import app.journal.TripHelper;
import profile.UserProfileRepository;

import com.evrolor.talretor.ui.tripstart.TripStartActivity;

public abstract class TripStartActivityMembers {
  /**
   * Each setter overwrites its field outright, so calling one twice keeps only the last value.
   */
  public static void injectEntryHelper(TripStartActivity instance, EntryHelper entryHelper) {
    instance.entryHelper = entryHelper;
  }

  public static void injectImageUploadHelper(TripStartActivity instance, PhotoUploader photoUploader) {
    instance.imageUploadHelper = photoUploader;
  }

  public static void injectJournalIntentHelper(TripStartActivity instance, AppNavigator navigator) {
    instance.journalIntentHelper = navigator;
  }

  public static void injectRatingNotificationHelper(TripStartActivity instance,
      RatingNotificationHelper ratingNotificationHelper) {
    instance.ratingNotificationHelper = ratingNotificationHelper;
  }

  public static void injectTripHelper(TripStartActivity instance, TripHelper tripHelper) {
    instance.tripHelper = tripHelper;
  }

  public static void injectUserProfileRepo(TripStartActivity instance, UserProfileRepository profileRepository) {
    instance.userProfileRepo = profileRepository;
  }
}
