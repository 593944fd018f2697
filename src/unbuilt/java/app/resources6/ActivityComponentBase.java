package app.resources6;

import about.AboutFragmentInjector;
import about.AboutListenerInjector;

import app.addentry.AddEntryFragmentInjector;

import app.media.addentry.AddEntryTripListFragmentInjector;

import app.di.article.ArticleBottomSheetInjector;
import app.di.article.ArticleFragmentInjector;

import articleelements.ArticleElementMapComponent;
import articleelements.ArticleElementPhotoComponent;
import articleelements.ArticleElementTextComponent;
import articleelements.ArticleElementsFragmentComponent;
import articleelements.ArticleElementsSheetComponent;

import articleoptions.ArticleOptionsComponent;

import book.BookEditorFragmentInjector;
import app.print.book.BookFragmentInjector;
import book.BookPagesInjector;
import app.print.book.BookSettingsInjector;
import app.print.book.PrintFragmentInjector;

import app.book.detail.BottomSheetCallbackProvider;
import app.book.detail.BottomSheetComponent;
import app.book.detail.BottomSheetListener;

import bookpreview.BookPreviewInjector;

import quanorio.QuanoRioFragmentInjector;
import quanorio.QuanoRioInjector;

import borderstyle.BorderStyleDialogInjector;
import borderstyle.BorderStyleFragmentInjector;
import borderstyle.BorderStyleInjector;
import borderstyle.BorderStylePickerInjector;

import app.calendar.CalendarEditorInjector;
import app.calendar.CalendarFragmentInjector;

import calendarsheets.CalendarBottomSheetInjector;
import calendarsheets.CalendarDetailSheetInjector;
import calendarsheets.CalendarLayoutSheetInjector;
import calendarsheets.CalendarOptionsSheetInjector;
import calendarsheets.CalendarPhotoSheetInjector;
import calendarsheets.CalendarStyleSheetInjector;
import calendarsheets.CalendarTextSheetInjector;

import dialogs.FragmentInjector;

import discount.DiscountPickerComponent;

import shopping.drafts.DraftsFragmentInjector;

import app.dormevo.EntryInjector;

import entry.EntryFragmentInjector;

import app.velrafen.VelraFenFragmentInjector;

import eventeditor.EventEditorFragmentInjector;

import extras.ExtraInjector;

import featureflags.FeatureFlagInjector;

import app.feedback.ui.FeedbackFragmentInjector;

import fragmentinjection.FragmentInjectionPoint;

import friends.ComposeFragmentInjector;

import app.print.GraphicElementFragmentInjector;

import hosts.HostFragmentInjector;

import imageedit.BottomSheetInjector;
import app.imageedit.EditorPanelInjector;
import app.imageedit.EditorViewInjector;

import app.imagepicker.elements.Injectable;

import inscription.InscriptionInjector;

import layoutpicker.LayoutPickerInjector;

import notifications.NotificationInjector;

import app.picker.PickerHostInjector;

import app.polaroid.PolaroidFragmentInjector;
import app.polaroid.PolaroidSheetFragmentInjector;

import app.print.postpurchase.UploadFragmentInjector;

import premium.BasicFragmentInjector;
import premium.PremiumDetailsFragmentInjector;
import premium.PremiumFragmentInjector;
import premium.SubscriptionFragmentInjector;

import app.injection2.PreviewComponentInjector;

import printeditor.PrintEditorInjector;
import printeditor.PrintEditorSheetInjector;

import app.print.preview.PrintsSizePickerInjector;

import screens.ScreenFragmentInjector;

import sections.ArticleSectionInjector;

import settings.SettingsComponentInjector;
import ui.injection.SettingsDialogInjector;
import ui.injection.SettingsFragmentInjector;
import ui.injection.SettingsPreferenceInjector;

import shopfront.ShopFragmentInjector;

import signin.SignInInjector;
import signin.SignInViewInjector;

import ui.signupoptions.SignUpOptionsComponent;

import sources.SourceAlbumsInjector;
import sources.SourceImportInjector;
import sources.SourcePreviewInjector;
import sources.SourceSearchInjector;
import sources.SourceSettingsInjector;
import sources.SourcesFragmentInjector;

import specialpagelist.AldaVelInjector;

import aldavel.SpecialPageFragmentInjector;

import app.stamps.StampsFragmentInjector;

import app.checkaddress.SupportDialogInjector;
import app.checkaddress.SupportItemInjector;

import textstyle.TextStyleInjector;

import app.ui3.ContextListener;
import app.ui3.TimelineListener;

import ui.triplist.TripListFragmentInjector;

import app.trip.map.TripMapFragmentComponent;

import app.talvevan.TalveVanFragmentComponent;
import app.talvevan.TalveVanReminderFragmentComponent;

import app.bottomsheet2.TripBottomSheetDialogComponent;
import app.bottomsheet2.TripBottomSheetFragmentComponent;

import app.ui4.TripStartFragmentInjector;

import app.userlist.UserListComponent;

import userprofile.UserProfileFragmentInjector;

import usersearch.UserSearchFragmentInjector;

/**
 * Activity-level aggregate; every fragment, sheet and view injector listed here is served by one
 * component.
 */
public abstract class ActivityComponentBase implements SignInInjector, SignInViewInjector,
    SignUpOptionsComponent, FeatureFlagInjector, FragmentInjector, EditorPanelInjector,
    BottomSheetInjector, EditorViewInjector, PickerHostInjector, Injectable, ExtraInjector,
    SourcesFragmentInjector, SourceAlbumsInjector, SourceImportInjector, SourceSearchInjector,
    SourceSettingsInjector, SourcePreviewInjector, AboutFragmentInjector, AboutListenerInjector,
    AddEntryFragmentInjector, AddEntryTripListFragmentInjector, NotificationInjector,
    EntryFragmentInjector, VelraFenFragmentInjector, FeedbackFragmentInjector,
    SpecialPageFragmentInjector, ComposeFragmentInjector, SubscriptionFragmentInjector,
    BasicFragmentInjector, PremiumFragmentInjector, PremiumDetailsFragmentInjector,
    SettingsFragmentInjector, SettingsPreferenceInjector, SettingsDialogInjector,
    SettingsComponentInjector, StampsFragmentInjector, TimelineListener, ContextListener,
    TripListFragmentInjector, TripMapFragmentComponent, TalveVanFragmentComponent,
    TalveVanReminderFragmentComponent, TripStartFragmentInjector, UserListComponent,
    UserProfileFragmentInjector, UserSearchFragmentInjector, UploadFragmentInjector,
    BookFragmentInjector, PrintFragmentInjector, BookEditorFragmentInjector, BookSettingsInjector,
    BookPagesInjector, BookPreviewInjector, InscriptionInjector, BottomSheetCallbackProvider,
    BottomSheetListener, BottomSheetComponent, TripBottomSheetFragmentComponent,
    TripBottomSheetDialogComponent, EntryInjector, GraphicElementFragmentInjector,
    QuanoRioInjector, QuanoRioFragmentInjector, CalendarFragmentInjector,
    CalendarEditorInjector, CalendarBottomSheetInjector, CalendarLayoutSheetInjector,
    CalendarPhotoSheetInjector, CalendarTextSheetInjector, CalendarStyleSheetInjector,
    CalendarOptionsSheetInjector, CalendarDetailSheetInjector, EventEditorFragmentInjector,
    ArticleFragmentInjector, ArticleBottomSheetInjector, ArticleElementsFragmentComponent,
    ArticleElementsSheetComponent, ArticleElementTextComponent, ArticleElementPhotoComponent,
    ArticleElementMapComponent, LayoutPickerInjector, ArticleOptionsComponent,
    PolaroidFragmentInjector, PolaroidSheetFragmentInjector, TextStyleInjector,
    PrintsSizePickerInjector, PreviewComponentInjector, PrintEditorInjector,
    PrintEditorSheetInjector, AldaVelInjector, BorderStyleFragmentInjector,
    BorderStylePickerInjector, BorderStyleDialogInjector, BorderStyleInjector,
    ArticleSectionInjector, HostFragmentInjector, ScreenFragmentInjector, ShopFragmentInjector,
    DiscountPickerComponent, FragmentInjectionPoint, DraftsFragmentInjector, SupportItemInjector,
    SupportDialogInjector, vz.c_2, zz.a_2.b_2, a00.j_2.c_2, c00.a_2 {
}
