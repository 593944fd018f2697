package com.evrolor.talretor.services;

import analytics.EventTracker;
import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.WorkerParameters;
import app.image.glide.ImageUtil;
import app.journal.TripHelper;
import app.profile2.TripRepository;
import app.profile2.UserProfileRepository;
import app.reminders.AppPrefs;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The factory of TripRemindersService that the androidx.hilt processor and Dagger write for a
 * @HiltWorker (an @AssistedFactory and its implementation), written out: dagger-compiler cannot
 * read the worker's Kotlin class through an @AssistedFactory here, since the Kotlin runtime's
 * metadata is newer than it reads.
 */
public final class TripRemindersService_AssistedFactory
    implements WorkerAssistedFactory<TripRemindersService> {
  private final Provider<AppPrefs> spManager;
  private final Provider<EventTracker> trackingHelper;
  private final Provider<UserProfileRepository> userProfileRepo;
  private final Provider<ImageUtil> imageUtil;
  private final Provider<TripRepository> tripRepository;
  private final Provider<TripHelper> tripHelper;

  @Inject
  TripRemindersService_AssistedFactory(
      Provider<AppPrefs> spManager,
      Provider<EventTracker> trackingHelper,
      Provider<UserProfileRepository> userProfileRepo,
      Provider<ImageUtil> imageUtil,
      Provider<TripRepository> tripRepository,
      Provider<TripHelper> tripHelper) {
    this.spManager = spManager;
    this.trackingHelper = trackingHelper;
    this.userProfileRepo = userProfileRepo;
    this.imageUtil = imageUtil;
    this.tripRepository = tripRepository;
    this.tripHelper = tripHelper;
  }

  @Override
  public TripRemindersService create(Context context, WorkerParameters workerParams) {
    return new TripRemindersService(
        context,
        workerParams,
        spManager.get(),
        trackingHelper.get(),
        userProfileRepo.get(),
        imageUtil.get(),
        tripRepository.get(),
        tripHelper.get());
  }
}
