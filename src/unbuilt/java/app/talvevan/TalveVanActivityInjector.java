/*
 * Static setters that each assign one dependency to one TalveVanActivity field with no checks, so
 * a later call overwrites the field and a null argument clears it. TalveVanActivity is in another
 * package, so every field written here must be public.
 */
package app.talvevan;

import com.evrolor.common.network.ICommonAPI;
import com.evrolor.talretor.helpers.JournalImageUpload;
import com.evrolor.talretor.ui.talvevan.TalveVanActivity;

import app.journal.PhotoUploader;
import app.journal.TripHelper;
import app.journal.UploadingPictureStore;
import app.network.api.TalretorApi;
import app.profile2.UserProfileRepository;
import app.reminder.SyncService;

public abstract class TalveVanActivityInjector {
  public static void injectCommonApi(TalveVanActivity activity, ICommonAPI api) {
    activity.commonApi = api;
  }

  /**
   * Sets talretorApi, not a tracking helper.
   */
  public static void injectTrackingHelper(TalveVanActivity activity, TalretorApi api) {
    activity.talretorApi = api;
  }

  /**
   * The parameter type, not the method name, tells which field each setter here fills; this one
   * fills uploadingPictureStore.
   */
  public static void injectPreferences(TalveVanActivity activity, UploadingPictureStore store) {
    activity.uploadingPictureStore = store;
  }

  public static void injectSessionStore(TalveVanActivity activity, PhotoUploader uploader) {
    activity.photoUploader = uploader;
  }

  public static void injectImageUpload(TalveVanActivity activity, JournalImageUpload upload) {
    activity.journalImageUpload = upload;
  }

  public static void injectRepository(TalveVanActivity activity, SyncService service) {
    activity.syncService = service;
  }

  /**
   * Fills tripHelper, a type that the fragment injectors in this package also set on their
   * fragments.
   */
  public static void injectDispatcher(TalveVanActivity activity, TripHelper helper) {
    activity.tripHelper = helper;
  }

  public static void injectSyncManager(TalveVanActivity activity, UserProfileRepository repository) {
    activity.userProfileRepository = repository;
  }
}
