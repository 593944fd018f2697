package app.resources6;

import app.addentry.AddEntryActivityInjector;

import app.media.addentry.AddEntryTripListInjector;

import app.di.article.ArticleActivityInjector;

import app.article.inject.ArticleElementsActivityInjector;
import app.article.inject.ChooseAirportInjector;

import articleinfo.ArticleInfoInjector;

import app.hilt.articlemap.ArticleMapActivityInjector;

import app.print.book.BookActivityInjector;
import app.print.book.BookPickerInjector;

import app.calendar.CalendarActivityInjector;
import app.calendar.CalendarMelreBexInjector;

import app.debugtools.base.DebugToolsInjector;

import dialogs.ActivityInjector;

import shopping.drafts.DraftsInjector;

import emptytest.EmptyTestActivityInjector;

import entry.EntryActivityInjector;

import app.velrafen.VelraFenInjector;

import app.weekstart.EventEditorActivityInjector;

import app.feedback.ui.FeedbackActivityInjector;

import forceupdate.ForceUpdateInjector;

import app.imageedit.FullScreenInjector;
import app.imageedit.ImageEditInjector;

import app.main.injection.MainActivityInjector;

import app.lormerix.EntryOptionsInjector;
import app.lormerix.LormeRixInjector;

import media.MediaInjector;

import mvi.MviInjector;

import onboarding2.OnboardingInjector;

import ordercancel.OrderCancellationActivityInjector;

import app.order.OrderListActivityInjector;

import app.pelrorix.inject.PelroRixPickerInjector;

import app.picker.GeneralPickerInjector;

import app.polaroid.PolaroidActivityInjector;
import app.polaroid.PolaroidMelreBexInjector;

import app.print.postpurchase.PhotoUploadInjector;

import premium.PremiumActivityInjector;

import print.di.PrintDependencies;

import lantelor.LanteLorInjector;

import app.print.preview.PrintsActivityInjector;

import app.picker.inject.ArticleMelreBexInjector;
import app.picker.inject.ProductPickerInjector;

import providers.ProviderInjector;

import referral.ReferralInjector;

import ui.injection.SettingsActivityInjector;

import shop.ShopInjector;

import shopping.ShoppingInjector;

import app.auth2.SignUpActivityInjector;

import ui.signupoptions.SignUpOptionsActivityComponent;

import app.stamps.StampsActivityInjector;

import app.di.suggestions.SuggestionsActivityInjector;

import app.checkaddress.SupportTreeInjector;

import app.ui3.TimelineNavigator;

import ui.triplist.TripListActivityInjector;

import app.trip.map.TripMapActivityComponent;

import app.talvevan.TalveVanActivityComponent;
import app.talvevan.TalveVanReminderActivityComponent;

import app.ui4.TripStartActivityInjector;

import app.userlist.UserListActivityInjector;

import app.userprofile.inject.UserProfileActivityInjector;

import usersearch.UserSearchInjector;

import app.ui.VibratorProvider;

import app.timeline.video.VideoPlayerInjector;

/**
 * Single root type that collects every application-level injector interface, so one component can
 * serve all of them.
 */
public abstract class MainComponentBase implements ProviderInjector, SignUpActivityInjector,
    SignUpOptionsActivityComponent, ActivityInjector, VibratorProvider, MediaInjector,
    FullScreenInjector, ImageEditInjector, GeneralPickerInjector, DebugToolsInjector, MviInjector,
    AddEntryActivityInjector, AddEntryTripListInjector, EntryActivityInjector,
    VelraFenInjector, FeedbackActivityInjector, EmptyTestActivityInjector,
    MainActivityInjector, EntryOptionsInjector, LormeRixInjector, OnboardingInjector,
    PremiumActivityInjector, SettingsActivityInjector, StampsActivityInjector, TimelineNavigator,
    VideoPlayerInjector, TripListActivityInjector, TripMapActivityComponent,
    TalveVanActivityComponent, TalveVanReminderActivityComponent, TripStartActivityInjector,
    UserListActivityInjector, UserProfileActivityInjector, UserSearchInjector,
    ArticleMapActivityInjector, PrintDependencies, PhotoUploadInjector,
    ArticleMelreBexInjector, ProductPickerInjector, BookActivityInjector, BookPickerInjector,
    CalendarActivityInjector, CalendarMelreBexInjector, EventEditorActivityInjector,
    ArticleActivityInjector, ArticleElementsActivityInjector, ChooseAirportInjector,
    ArticleInfoInjector, PelroRixPickerInjector, PolaroidActivityInjector,
    PolaroidMelreBexInjector, PrintsActivityInjector, LanteLorInjector,
    OrderListActivityInjector, ReferralInjector, ShopInjector, OrderCancellationActivityInjector,
    SuggestionsActivityInjector, ShoppingInjector, DraftsInjector, SupportTreeInjector,
    ForceUpdateInjector, vz.a_2, zz.a_2.a_3, zz.e_2, a00.g_2.a_2, a00.j_2.b_2, c00.a_2 {
}
