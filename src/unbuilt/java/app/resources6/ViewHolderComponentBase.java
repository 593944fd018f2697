package app.resources6;

import com.evrolor.common.network.TalretorError;
import com.evrolor.image.interfaces.TalretorImageDisplayable;
import com.evrolor.talretor.beans.OfflinePicture;
import com.evrolor.talretor.db.entities.JournalUploadingPicture;
import com.evrolor.talretor.db.room.entities.ImageContentEntity;
import com.evrolor.talretor.db.room.entities.VideoContentEntity;
import com.evrolor.talretor.utils.fcm.JournalFCMService;

import analytics.TrackerProvider;

import calendarui.CalendarHost;

import notification.receiver.NotificationDismissedReceiverInjector;

import app.imageedit.PhotoPagerAdapter;

import imageloading.ImageGlideModule;
import app.image.glide.ImageProcessException;

import app.imagepicker.elements.PickerAdapter;

import imagestate.ImageStateHolder;

import app.mvi.StateHolder;

import app.receivers.ShareReceiverInjector;

import reminders.ReminderViews;

/**
 * Entry points reached from objects without their own injection, such as entities, adapters and
 * receivers.
 */
public abstract class ViewHolderComponentBase implements TalretorError.EntryPointLoggingHelper,
    ShareReceiverInjector, TrackerProvider, TalretorImageDisplayable.BaseUrlProvider,
    PhotoPagerAdapter.ImageLoaderHolder, PickerAdapter.ImageUtilProvider,
    ImageGlideModule.FactoryProvider, ImageProcessException.LoggerProvider, ApplicationInjector,
    ImageStateHolder.StateListener, OfflinePicture.UploadingPictureDaoProvider, StateHolder,
    JournalUploadingPicture.UploadingPictureDaoProvider,
    ImageContentEntity.UploadingPictureDaoProvider, VideoContentEntity.VideoDaoProvider,
    NotificationDismissedReceiverInjector, ReminderViews.ImageLoaderProvider,
    JournalFCMService.FcmEntryPoint, CalendarHost.CalendarStateProvider,
    com.evrolor.print.adapters.ProductShapeAdapter.ImageLoaderProvider, wz.a_2.a_3,
    a00.b_2.b_3, a00.i_2.a_2, c00.a_2 {
}
