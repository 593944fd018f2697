package app.resources6;

import ui.signupoptions.SignUpOptionsComponent;
import app.imageedit.EditorPanelInjector;
import app.imageedit.EditorViewInjector;
import app.imagepicker.elements.Injectable;
import app.addentry.AddEntryFragmentInjector;
import app.media.addentry.AddEntryTripListFragmentInjector;
import app.velrafen.VelraFenFragmentInjector;
import app.feedback.ui.FeedbackFragmentInjector;
import friends.ComposeFragmentInjector;
import premium.SubscriptionFragmentInjector;
import premium.BasicFragmentInjector;
import premium.PremiumFragmentInjector;
import ui.injection.SettingsFragmentInjector;
import ui.injection.SettingsPreferenceInjector;
import ui.injection.SettingsDialogInjector;
import app.stamps.StampsFragmentInjector;
import app.ui3.TimelineListener;
import ui.triplist.TripListFragmentInjector;
import app.trip.map.TripMapFragmentComponent;
import app.talvevan.TalveVanFragmentComponent;
import app.talvevan.TalveVanReminderFragmentComponent;
import app.ui4.TripStartFragmentInjector;
import app.userlist.UserListComponent;
import app.bottomsheet2.TripBottomSheetFragmentComponent;
import app.calendar.CalendarFragmentInjector;
import app.calendar.CalendarEditorInjector;
import app.di.article.ArticleFragmentInjector;
import app.di.article.ArticleBottomSheetInjector;
import app.polaroid.PolaroidFragmentInjector;
import app.polaroid.PolaroidSheetFragmentInjector;
import app.print.preview.PrintsSizePickerInjector;
import app.injection2.PreviewComponentInjector;
import app.checkaddress.SupportItemInjector;
import app.checkaddress.SupportDialogInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level aggregate; every fragment, sheet and view injector listed here is served by one
 * component.
 */
public abstract class FragmentComponentBase implements
    FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
    SignUpOptionsComponent, EditorPanelInjector, EditorViewInjector, Injectable,
    AddEntryFragmentInjector, AddEntryTripListFragmentInjector, VelraFenFragmentInjector,
    FeedbackFragmentInjector, ComposeFragmentInjector, SubscriptionFragmentInjector,
    BasicFragmentInjector, PremiumFragmentInjector, SettingsFragmentInjector,
    SettingsPreferenceInjector, SettingsDialogInjector, StampsFragmentInjector, TimelineListener,
    TripListFragmentInjector, TripMapFragmentComponent, TalveVanFragmentComponent,
    TalveVanReminderFragmentComponent, TripStartFragmentInjector, UserListComponent,
    TripBottomSheetFragmentComponent, CalendarFragmentInjector, CalendarEditorInjector,
    ArticleFragmentInjector, ArticleBottomSheetInjector, PolaroidFragmentInjector,
    PolaroidSheetFragmentInjector, PrintsSizePickerInjector, PreviewComponentInjector,
    SupportItemInjector, SupportDialogInjector,
    ui.shopping.discount.DiscountCodeFragmentInjector,
    ui.injection.ComponentInjector,
    velsavan.FragmentInjector,
    fragment.MapSearchInjector,
    app.dialogs.FragmentInjector,
    app.userprofile.inject.FragmentInjector,
    app.calendar2.BottomSheetInjectorD,
    app.calendar2.DetailSheetInjector,
    app.calendar2.SheetInjectorF,
    app.calendar2.SheetInjectorL,
    app.calendar2.SheetInjectorW,
    app.calendar2.SheetInjectorN,
    app.weekstart.BottomSheetInjector,
    app.hilt.ActivityInjector,
    app.article.options.ArticleOptionsFragmentInjector,
    app.article.inject.TextEditFragmentInjector,
    app.article.inject.StickerEditFragmentInjector,
    app.article.inject.FlightEditFragmentInjector,
    app.article.inject.WeatherEditFragmentInjector,
    app.article.inject.DateTitleElementFragmentInjector,
    app.notifications.FragmentInjectable,
    app.about.FragmentListenerInjector,
    app.about.FragmentInjector,
    app.imageedit.BottomSheetInjector,
    app.print.borderstyle.TextStyleColorFragmentInjector,
    app.print.borderstyle.BorderStyleColorSheetInjector,
    app.print.borderstyle.PrintsQuantityOrCopyDialogInjector,
    app.print.borderstyle.PrintsQualityWarningDialogInjector,
    app.print.editor.PrintsDetailedPreviewFragmentInjector,
    app.print.postpurchase.PostPurchaseBottomSheetInjector,
    app.core.fragment.ComponentInjector,
    app.bottomsheet2.PrintSizeOptionsDialogInjector,
    injection2.DestinationPresenterInjector,
    usersearch.FragmentInjector,
    injection.ArticleAlbumElementSourceFragmentInjector,
    injection.SystemPhotoPickerFragmentInjector,
    injection.GooglePhotosFragmentInjector,
    injection.WebDropSourceFragmentInjector,
    injection.PickerSourceFragmentInjector,
    injection.ArticleElementSourceFragmentInjector,
    app.layoutpicker.LayoutPickerSheetInjector,
    app.print.book.BookSettingsInjector,
    app.polaroid.textstyle.PolaroidTextStyleFragmentInjector,
    app.prisano.ActivityInjector,
    premium.PremiumFragmentInjector2,
    app.ui3.ContextListener,
    shopfront.ShopFragmentInjector,
    hosts.HostFragmentInjector,
    com.evrolor.auth.ui.ChangePasswordFragmentInjector,
    com.evrolor.auth.ui.InputEmailFragmentInjector,
    premium.PremiumPagerFragmentInjector, featureflags.FeatureFlagInjector,
    book.preview.BookPreviewFragmentInjector,
    app.inscription.InscriptionFragmentInjector,
    app.quanorio.ui.QuanoRioSheetInjector, app.quanorio.ui.BookThemeDetailSheetInjector,
    app.print.book.BookFragmentInjector, app.print.book.BookFragmentInjector2 {
}
