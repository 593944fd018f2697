/*
 * Application-wide abstract component type that gathers singleton-level entry points into one
 * class: builders for activity-retained and service components, a fragment context flag, and many
 * app-scoped providers for images, trackers, DAOs, receivers and messaging. ApplicationInjector is
 * among them; it is the interface InjectingApplication casts its generated component to before
 * injecting. Code that reaches a provider casts the component to that interface, so the list here
 * decides which casts succeed.
 */
package app.resources6;

import com.evrolor.common.network.TalretorError;
import app.receivers.ShareReceiverInjector;
import com.evrolor.talretor.utils.fcm.JournalFCMService;
import analytics.TrackerProvider;
import com.evrolor.image.interfaces.TalretorImageDisplayable;
import app.imageedit.PhotoPagerAdapter;
import app.imagepicker.elements.PickerAdapter;
import app.image.glide.ImageProcessException;
import com.evrolor.talretor.beans.OfflinePicture;
import com.evrolor.talretor.db.entities.JournalUploadingPicture;
import notification.receiver.NotificationDismissedReceiverInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The class adds no members. A concrete subclass must implement every abstract method inherited
 * from all listed interfaces, and where two interfaces declare the same signature, one method
 * satisfies both. Removing an interface makes any cast of the component to it throw
 * ClassCastException.
 */
public abstract class SingletonComponentBase implements
    ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent,
    TalretorError.EntryPointLoggingHelper, ShareReceiverInjector, TrackerProvider,
    TalretorImageDisplayable.BaseUrlProvider, PhotoPagerAdapter.ImageLoaderHolder,
    PickerAdapter.ImageUtilProvider, ImageProcessException.LoggerProvider,
    OfflinePicture.UploadingPictureDaoProvider, JournalUploadingPicture.UploadingPictureDaoProvider,
    NotificationDismissedReceiverInjector, JournalFCMService.FcmEntryPoint,
    app.mvi.ImageUtilProvider,
    com.evrolor.talretor.db.room.entities.ImageContentEntity.DaoProvider,
    com.evrolor.talretor.db.room.entities.VideoContentEntity.UploadingPictureDaoProvider,
    com.evrolor.print.adapters.ProductShapeAdapter.ImageLoaderProvider,
    common.BookFragment.BookFragmentEntryPoint {
}
