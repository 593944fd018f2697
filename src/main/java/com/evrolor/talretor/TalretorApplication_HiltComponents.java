/*
 * Declares the application's component tree for Hilt's Dagger setup. SingletonC is the root, with
 * ActivityRetainedC and ServiceC as children. ActivityRetainedC parents ActivityC and ViewModelC,
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each
 * parent-child link is made by a small builder module listed in the parent. That module names the
 * child in its subcomponents and binds the child's Builder to Hilt's matching builder interface.
 * View models are registered in two halves: a key module in ActivityRetainedC and a binds module
 * in ViewModelC, one pair per view model.
 */
package com.evrolor.talretor;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import app.resources6.FragmentComponentBase;
import app.resources6.ServiceComponentBase;
import app.resources6.ActivityComponentBase;
import app.resources6.ViewModelComponentBase;
import app.resources6.ViewComponentBase;
import app.resources6.ActivityRetainedComponentBase;
import app.resources6.SingletonComponentBase;
import app.resources6.ViewWithFragmentComponentBase;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import di.AnalyticsModule;
import di.DebugToolsModule;
import di.ApiModule;
import di.LocationModule;
import di.OrderModule;
import di.SessionModule;
import di.StartupModule;
import ui.triplist.ProfileTripsViewModel_HiltModules;
import velsavan.CaptureViewModel_HiltModules;
import app.polaroid.PolaroidEditorViewModel_HiltModules;
import app.ui.referral.ReferralViewModel_HiltModules;
import app.lantelor.PrintProductPickerViewModel_HiltModules;
import app.lormerix.LormeRixViewModel_HiltModules;
import app.lormerix.EntryBulkViewModel_HiltModules;
import app.lormerix.ManagedEntryViewModel_HiltModules;
import app.resources8.PromotionViewModel_HiltModules;
import app.imaging.AppModule;
import app.addentry.EntrySuggestionsViewModel_HiltModules;
import app.data.DataModule;
import app.flags.SignInViewModel_HiltModules;
import app.shop.ShopViewModel_HiltModules;
import app.main.injection.SessionViewModel_HiltModules;
import app.print.borderstyle.PrintStyleViewModel_HiltModules;
import app.print.editor.PrintsPreviewDetailedViewModel_HiltModules;
import app.print.book.PostArticleBookViewModel_HiltModules;
import app.picker.SectionPickerViewModel_HiltModules;
import app.picker.inject.ImagePickerViewModel_HiltModules;
import app.di.article.DigitalArticleViewModel_HiltModules;
import app.prisano.OrderListViewModel_HiltModules;
import app.core.fragment.OrderStatusViewModel_HiltModules;
import app.calendar.CalendarPickerViewModel_HiltModules;
import app.auth2.RegisterViewModel_HiltModules;
import friends.FriendsViewModel_HiltModules;
import com.evrolor.talretor.ui.timeline.TimelineViewModel_HiltModules;
import com.evrolor.talretor.ui.settings.SettingsViewModel_HiltModules;
import com.evrolor.talretor.ui.tripmap.TripMapViewModel_HiltModules;
import com.evrolor.talretor.services.TripRemindersService_HiltModule;
import com.evrolor.image.ui.melrebex.source.ImageMelreBexViewModel_HiltModules;
import com.evrolor.image.ui.melrebex.source.ArticleAlbumSourceViewModel_HiltModules;
import com.evrolor.image.ui.melrebex.source.TripElementSourceViewModel_HiltModules;
import com.evrolor.image.ui.melrebex.source.GooglePhotosSourceViewModel_HiltModules;
import com.evrolor.image.tasks.image_grouping.SystemImageWorkManager_HiltModule;
import com.evrolor.print.ui.shopping.CheckoutViewModel_HiltModules;
import com.evrolor.print.ui.shopping.cart.ShoppingBagViewModel_HiltModules;
import com.evrolor.print.ui.article.polaroid.PolaroidViewModel_HiltModules;
import com.evrolor.print.ui.article.prints.PrintsViewModel_HiltModules;
import com.evrolor.print.ui.article.prints.preview.PrintsPreviewViewModel_HiltModules;
import com.evrolor.print.ui.article.calendar.CalendarViewModel2_HiltModules;
import com.evrolor.print.ui.support.SupportViewModel_HiltModules;
import di.SettingsModule;
import di.JournalModule;
import di.PrintApiModule;
import di.DatabaseModule;
import di.NavigationModule;
import di.CloudBackupModule;
import onboarding2.OnboardingViewModel_HiltModules;
import com.evrolor.image.ui.melrebex.source.SystemImagePickerViewModel_HiltModules;
import javax.inject.Singleton;

/**
 * The component declarations of the application, as Hilt lays them out: Dagger generates
 * DaggerTalretorApplication_HiltComponents_SingletonC from them, which InjectingApplication builds.
 * Each component extends its aggregate base in app.resources6 and installs the modules of its scope.
 */
public final class TalretorApplication_HiltComponents {
  /**
   * The class is only a namespace for the nested declarations and is never instantiated.
   */
  private TalretorApplication_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC in subcomponents makes it a child of the component that installs this
   * module, SingletonC, and has Dagger supply its Builder.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes Dagger's builder under Hilt's ActivityRetainedComponentBuilder type, which is the
     * type Hilt's runtime asks for when it creates the retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so a service component hangs directly off the application component
   * and can see no activity-level bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Same role as the other builder bindings: the child is reachable through Hilt's
     * ServiceComponentBuilder type.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component can resolve everything the retained
   * component and the singleton component provide.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Hands out ActivityC's builder under Hilt's ActivityComponentBuilder type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. A view model therefore cannot depend on activity-scoped bindings.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Lets Hilt's view model factory create a ViewModelC through ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a fragment component sees its activity's bindings as well as those
   * of every ancestor.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Binds FragmentC's builder to Hilt's FragmentComponentBuilder type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so a ViewC belongs to an activity directly, with no fragment
   * between them.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Binds ViewC's builder to Hilt's ViewComponentBuilder type.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC, so this view component can additionally resolve the fragment's
   * bindings.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentC's builder to Hilt's ViewWithFragmentComponentBuilder type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          AnalyticsModule.class,
          StartupModule.class,
          ApiModule.class,
          SessionModule.class,
          OrderModule.class,
          LocationModule.class,
          DebugToolsModule.class,
          AppModule.class,
          DataModule.class,
          TripRemindersService_HiltModule.class,
          SystemImageWorkManager_HiltModule.class,
          SettingsModule.class,
          JournalModule.class,
          PrintApiModule.class,
          DatabaseModule.class,
          NavigationModule.class,
          CloudBackupModule.class,
          forceupdate.ForceUpdateModule.class,
          app.features.FeatureModule.class
      })
  @Singleton
  public abstract static class SingletonC extends SingletonComponentBase
      implements SingletonComponent {
  }

  /**
   * Besides the ActivityC and ViewModelC builder modules and two Hilt lifecycle and saved-state
   * modules, the component installs one KeyModule per view model. Each KeyModule puts true into
   * the key set map under its view model's class. Hilt's view model factory consults that key set
   * to decide whether a requested class is one of its view models. The list names the same 51 view
   * models, in the same order, as the BindsModule list in ViewModelC. A view model added to one
   * list also needs adding to the other.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ProfileTripsViewModel_HiltModules.KeyModule.class,
          CaptureViewModel_HiltModules.KeyModule.class,
          PolaroidEditorViewModel_HiltModules.KeyModule.class,
          ReferralViewModel_HiltModules.KeyModule.class,
          PrintProductPickerViewModel_HiltModules.KeyModule.class,
          LormeRixViewModel_HiltModules.KeyModule.class,
          app.timeline.video.VideoPlayerViewModel_HiltModules.KeyModule.class,
          EntryBulkViewModel_HiltModules.KeyModule.class,
          ManagedEntryViewModel_HiltModules.KeyModule.class,
          PromotionViewModel_HiltModules.KeyModule.class,
          EntrySuggestionsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          ShopViewModel_HiltModules.KeyModule.class,
          SessionViewModel_HiltModules.KeyModule.class,
          PrintStyleViewModel_HiltModules.KeyModule.class,
          PrintsPreviewDetailedViewModel_HiltModules.KeyModule.class,
          PostArticleBookViewModel_HiltModules.KeyModule.class,
          SectionPickerViewModel_HiltModules.KeyModule.class,
          ImagePickerViewModel_HiltModules.KeyModule.class,
          com.evrolor.print.ui.article.book.BookViewModel_HiltModules.KeyModule.class,
          app.article.options.ProductGroupViewModel_HiltModules.KeyModule.class,
          app.inscription.InscriptionViewModel_HiltModules.KeyModule.class,
          DigitalArticleViewModel_HiltModules.KeyModule.class,
          OrderListViewModel_HiltModules.KeyModule.class,
          OrderStatusViewModel_HiltModules.KeyModule.class,
          CalendarPickerViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          FriendsViewModel_HiltModules.KeyModule.class,
          TimelineViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TripMapViewModel_HiltModules.KeyModule.class,
          ImageMelreBexViewModel_HiltModules.KeyModule.class,
          ArticleAlbumSourceViewModel_HiltModules.KeyModule.class,
          TripElementSourceViewModel_HiltModules.KeyModule.class,
          GooglePhotosSourceViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          ordercancel.OrderCancelViewModel_HiltModules.KeyModule.class,
          shopping.drafts.DraftsViewModel_HiltModules.KeyModule.class,
          ShoppingBagViewModel_HiltModules.KeyModule.class,
          app.shipping.ShippingAddressViewModel_HiltModules.KeyModule.class,
          app.shipping.ui.ShippingViewModel_HiltModules.KeyModule.class,
          PolaroidViewModel_HiltModules.KeyModule.class,
          PrintsViewModel_HiltModules.KeyModule.class,
          PrintsPreviewViewModel_HiltModules.KeyModule.class,
          CalendarViewModel2_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          SystemImagePickerViewModel_HiltModules.KeyModule.class,
          com.evrolor.update.ui.ForceUpdateViewModel_HiltModules.KeyModule.class,
          app.featureflags.FeatureFlagViewModel_HiltModules.KeyModule.class,
          auth.ui.recover.RecoverPasswordViewModel_HiltModules.KeyModule.class
      })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC extends ActivityRetainedComponentBase {
    // Adds nothing to Hilt's builder interface. Dagger supplies the implementation, and
    // ActivityRetainedCBuilderModule hands it out under the Hilt type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installs the builder modules that make FragmentC and ViewC children of the activity component.
   * It also installs Hilt's activity module and the module behind the activity's default view
   * model factories.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      })
  @ActivityScoped
  public abstract static class ActivityC extends ActivityComponentBase {
    // An empty builder, reached through ActivityCBuilderModule's binding.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ProfileTripsViewModel_HiltModules.BindsModule.class,
          CaptureViewModel_HiltModules.BindsModule.class,
          PolaroidEditorViewModel_HiltModules.BindsModule.class,
          ReferralViewModel_HiltModules.BindsModule.class,
          PrintProductPickerViewModel_HiltModules.BindsModule.class,
          LormeRixViewModel_HiltModules.BindsModule.class,
          app.timeline.video.VideoPlayerViewModel_HiltModules.BindsModule.class,
          EntryBulkViewModel_HiltModules.BindsModule.class,
          ManagedEntryViewModel_HiltModules.BindsModule.class,
          PromotionViewModel_HiltModules.BindsModule.class,
          EntrySuggestionsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          ShopViewModel_HiltModules.BindsModule.class,
          SessionViewModel_HiltModules.BindsModule.class,
          PrintStyleViewModel_HiltModules.BindsModule.class,
          PrintsPreviewDetailedViewModel_HiltModules.BindsModule.class,
          PostArticleBookViewModel_HiltModules.BindsModule.class,
          SectionPickerViewModel_HiltModules.BindsModule.class,
          ImagePickerViewModel_HiltModules.BindsModule.class,
          com.evrolor.print.ui.article.book.BookViewModel_HiltModules.BindsModule.class,
          app.article.options.ProductGroupViewModel_HiltModules.BindsModule.class,
          app.inscription.InscriptionViewModel_HiltModules.BindsModule.class,
          DigitalArticleViewModel_HiltModules.BindsModule.class,
          OrderListViewModel_HiltModules.BindsModule.class,
          OrderStatusViewModel_HiltModules.BindsModule.class,
          CalendarPickerViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          FriendsViewModel_HiltModules.BindsModule.class,
          TimelineViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TripMapViewModel_HiltModules.BindsModule.class,
          ImageMelreBexViewModel_HiltModules.BindsModule.class,
          ArticleAlbumSourceViewModel_HiltModules.BindsModule.class,
          TripElementSourceViewModel_HiltModules.BindsModule.class,
          GooglePhotosSourceViewModel_HiltModules.BindsModule.class,
          CheckoutViewModel_HiltModules.BindsModule.class,
          ordercancel.OrderCancelViewModel_HiltModules.BindsModule.class,
          shopping.drafts.DraftsViewModel_HiltModules.BindsModule.class,
          ShoppingBagViewModel_HiltModules.BindsModule.class,
          app.shipping.ShippingAddressViewModel_HiltModules.BindsModule.class,
          app.shipping.ui.ShippingViewModel_HiltModules.BindsModule.class,
          PolaroidViewModel_HiltModules.BindsModule.class,
          PrintsViewModel_HiltModules.BindsModule.class,
          PrintsPreviewViewModel_HiltModules.BindsModule.class,
          CalendarViewModel2_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          SystemImagePickerViewModel_HiltModules.BindsModule.class,
          com.evrolor.update.ui.ForceUpdateViewModel_HiltModules.BindsModule.class,
          app.featureflags.FeatureFlagViewModel_HiltModules.BindsModule.class,
          auth.ui.recover.RecoverPasswordViewModel_HiltModules.BindsModule.class
      })
  @ViewModelScoped
  public abstract static class ViewModelC extends ViewModelComponentBase {
    // An empty builder, reached through ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installs only the builder module that makes ViewWithFragmentC its child. Any other
   * fragment-level bindings must come from modules listed here.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC extends FragmentComponentBase {
    /**
     * An empty builder, reached through FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC extends ViewComponentBase {
    /**
     * An empty builder, reached through ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC extends ViewWithFragmentComponentBase {
    /**
     * An empty builder, reached through ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC extends ServiceComponentBase {
    /**
     * An empty builder, reached through ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
