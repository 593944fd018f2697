package app.resources6;

import app.auth2.SignUpActivityInjector;
import ui.signupoptions.SignUpOptionsActivityComponent;
import app.ui.VibratorProvider;
import app.imageedit.FullScreenInjector;
import app.imageedit.ImageEditInjector;
import app.debugtools.base.DebugToolsInjector;
import app.addentry.AddEntryActivityInjector;
import app.media.addentry.AddEntryTripListInjector;
import app.velrafen.VelraFenInjector;
import app.feedback.ui.FeedbackActivityInjector;
import emptytest.EmptyTestActivityInjector;
import app.main.injection.MainActivityInjector;
import app.lormerix.LormeRixInjector;
import onboarding2.OnboardingInjector;
import premium.PremiumActivityInjector;
import ui.injection.SettingsActivityInjector;
import app.stamps.StampsActivityInjector;
import app.ui3.TimelineNavigator;
import ui.triplist.TripListActivityInjector;
import app.talvevan.TalveVanActivityComponent;
import app.talvevan.TalveVanReminderActivityComponent;
import app.ui4.TripStartActivityInjector;
import app.userlist.UserListActivityInjector;
import app.userprofile.inject.UserProfileActivityInjector;
import usersearch.UserSearchInjector;
import app.hilt.articlemap.ArticleMapActivityInjector;
import print.di.PrintDependencies;
import app.picker.inject.ArticleMelreBexInjector;
import app.picker.inject.ProductPickerInjector;
import app.print.book.BookActivityInjector;
import app.print.book.BookPickerInjector;
import app.calendar.CalendarActivityInjector;
import app.calendar.CalendarMelreBexInjector;
import app.weekstart.EventEditorActivityInjector;
import app.di.article.ArticleActivityInjector;
import app.article.inject.ArticleElementsActivityInjector;
import app.article.inject.ChooseAirportInjector;
import app.articleinfo.previews.ArticleInfoInjector;
import app.pelrorix.inject.PelroRixPickerInjector;
import app.polaroid.PolaroidActivityInjector;
import app.polaroid.PolaroidMelreBexInjector;
import app.print.preview.PrintsActivityInjector;
import app.order.OrderListActivityInjector;
import shopping.drafts.DraftsInjector;
import app.checkaddress.SupportTreeInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level aggregate that collects every activity injector interface, so one component can
 * serve all of them.
 */
public abstract class ActivityComponentBase implements
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, permissions.PermissionEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, SignUpActivityInjector,
    SignUpOptionsActivityComponent, VibratorProvider, FullScreenInjector, ImageEditInjector,
    DebugToolsInjector, AddEntryActivityInjector, AddEntryTripListInjector, VelraFenInjector,
    FeedbackActivityInjector, EmptyTestActivityInjector, MainActivityInjector, LormeRixInjector, OnboardingInjector,
    PremiumActivityInjector, SettingsActivityInjector, StampsActivityInjector, TimelineNavigator,
    TripListActivityInjector, TalveVanActivityComponent, TalveVanReminderActivityComponent,
    TripStartActivityInjector, UserListActivityInjector, UserProfileActivityInjector,
    UserSearchInjector, ArticleMapActivityInjector, PrintDependencies, ArticleMelreBexInjector,
    ProductPickerInjector, BookActivityInjector, BookPickerInjector, CalendarActivityInjector,
    CalendarMelreBexInjector, EventEditorActivityInjector, ArticleActivityInjector,
    ArticleElementsActivityInjector, ChooseAirportInjector, ArticleInfoInjector,
    PelroRixPickerInjector, PolaroidActivityInjector, PolaroidMelreBexInjector, PrintsActivityInjector,
    OrderListActivityInjector, DraftsInjector, SupportTreeInjector,
    campaign.WelcomeDiscountActivityInjector,
    app.dialogs.ActivityInjector,
    app.print.postpurchase.PhotoUploadActivityInjector,
    app.print.preview.PrintsMelreBexActivityInjector,
    injection2.DestinationInjector,
    shop.ShoppingActivityInjector,
    appui.LaunchActivityInjector,
    app.timeline.video.VideoPlayerInjector,
    app.trip.map.TripMapActivityComponent,
    app.providers.SignUpScreenViewModelFactoryProvider,
    app.providers.ViewModelFactoryEntryPoint,
    app.ui.referral.ReferralActivityInjector, forceupdate.ForceUpdateInjector,
    app.picker.GeneralPickerInjector, ordercancel.OrderCancellationActivityInjector {
}
