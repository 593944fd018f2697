/*
 * Assembles an ImageUploadService from one UploadModule plus network and repository bindings that
 * the module's app feeds. initialize() builds a chain of DoubleCheck-wrapped providers: the app
 * feeds the prefs, the app and prefs feed the OkHttp builder, that builder feeds Retrofit, and
 * Retrofit feeds the IImageAPI. SPManager, ImageUpload, ImageUtil and NotificationManager come
 * from the module directly. inject() pulls one value from each of six providers and writes it into
 * the service, creating any link of the chain on first use and reusing it afterwards.
 */
package com.evrolor.talretor.services;

import android.app.NotificationManager;

import com.evrolor.common.base.BaseApplication;
import com.evrolor.common.di.module.NetworkModule;
import com.evrolor.common.di.module.NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory;
import com.evrolor.common.di.module.NetworkModule_ProvidesRetrofit$common_prodReleaseFactory;
import com.evrolor.common.di.module.RepositoryModule;
import com.evrolor.common.di.module.RepositoryModule_ProvidePrefs$common_prodReleaseFactory;
import com.evrolor.common.utils.CommonSPManager;
import com.evrolor.image.ImageUploadService;
import com.evrolor.image.ImageUploadService_MembersInjector;
import com.evrolor.image.interfaces.ImageUpload;
import com.evrolor.image.network.IImageAPI;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.utils.SPManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerUploadComponent implements UploadComponent {
    private Provider<CommonSPManager> providePrefs$common_prodReleaseProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpBuilder$common_prodReleaseProvider;

    private Provider<Retrofit> providesRetrofit$common_prodReleaseProvider;

    private Provider<IImageAPI> providesITalretorAPIProvider;

    private Provider<BaseApplication> providesApp$app_prodReleaseProvider;

    /**
     * Read only by the ImageUpload factory; the service never receives this SPManager directly.
     */
    private Provider<SPManager> providesSPManagerProvider;

    private Provider<ImageUpload> providesImageUpload$app_prodReleaseProvider;

    private Provider<ImageUtil> providesImageUtil$app_prodReleaseProvider;

    private Provider<NotificationManager> providesNotificationManager$app_prodReleaseProvider;

    private DaggerUploadComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Created first because five later providers take it as input; a provider referenced
        // before its assignment would be passed along as null.
        this.providesApp$app_prodReleaseProvider =
                DoubleCheck.provider(
                        UploadModule_ProvidesApp$app_prodReleaseFactory.create(
                                builder.uploadModule));
        this.providePrefs$common_prodReleaseProvider =
                DoubleCheck.provider(
                        RepositoryModule_ProvidePrefs$common_prodReleaseFactory.create(
                                providesApp$app_prodReleaseProvider));
        // Needs both the app and the prefs provider, so it must follow both assignments above.
        this.providesOkHttpBuilder$common_prodReleaseProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesOkHttpBuilder$common_prodReleaseFactory.create(
                                providesApp$app_prodReleaseProvider,
                                providePrefs$common_prodReleaseProvider));
        // Retrofit is built from the cached OkHttp builder; because of DoubleCheck, later Retrofit
        // requests reuse the first instance instead of calling the factory again.
        this.providesRetrofit$common_prodReleaseProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvidesRetrofit$common_prodReleaseFactory.create(
                                providesOkHttpBuilder$common_prodReleaseProvider));
        this.providesITalretorAPIProvider =
                DoubleCheck.provider(
                        UploadModule_ProvidesITalretorAPIFactory.create(
                                builder.uploadModule, providesRetrofit$common_prodReleaseProvider));
        this.providesSPManagerProvider =
                DoubleCheck.provider(
                        UploadModule_ProvidesSPManagerFactory.create(
                                builder.uploadModule, providesApp$app_prodReleaseProvider));
        // Depends on providesSPManagerProvider, so that assignment must come first. Both the app
        // and the SPManager reach the module as the same cached instances the rest of the
        // component uses.
        this.providesImageUpload$app_prodReleaseProvider =
                DoubleCheck.provider(
                        UploadModule_ProvidesImageUpload$app_prodReleaseFactory.create(
                                builder.uploadModule,
                                providesApp$app_prodReleaseProvider,
                                providesSPManagerProvider));
        this.providesImageUtil$app_prodReleaseProvider =
                DoubleCheck.provider(
                        UploadModule_ProvidesImageUtil$app_prodReleaseFactory.create(
                                builder.uploadModule, providesApp$app_prodReleaseProvider));
        // Takes only the module, so its position in this sequence does not matter.
        this.providesNotificationManager$app_prodReleaseProvider =
                DoubleCheck.provider(
                        UploadModule_ProvidesNotificationManager$app_prodReleaseFactory.create(
                                builder.uploadModule));
    }

    @Override
    public void inject(ImageUploadService imageUploadService) {
        injectImageUploadService(imageUploadService);
    }

    private ImageUploadService injectImageUploadService(ImageUploadService instance) {
        // The first get() on each provider below builds its value and every dependency it needs.
        // For example, the IImageAPI request goes to Retrofit, then to the OkHttp builder, then to
        // the prefs and the app, and stops at any link that is already cached.
        ImageUploadService_MembersInjector.injectApp(
                instance, providesApp$app_prodReleaseProvider.get());
        // The spManager slot receives the CommonSPManager from the prefs provider, not the
        // SPManager built by UploadModule.
        ImageUploadService_MembersInjector.injectSpManager(
                instance, providePrefs$common_prodReleaseProvider.get());
        ImageUploadService_MembersInjector.injectIImageAPI(
                instance, providesITalretorAPIProvider.get());
        ImageUploadService_MembersInjector.injectImageUpload(
                instance, providesImageUpload$app_prodReleaseProvider.get());
        ImageUploadService_MembersInjector.injectImageUtil(
                instance, providesImageUtil$app_prodReleaseProvider.get());
        // Each provider is memoized per component, so injecting a second service with the same
        // component hands it the very same six objects.
        ImageUploadService_MembersInjector.injectNotificationManager(
                instance, providesNotificationManager$app_prodReleaseProvider.get());
        return instance;
    }

    public static final class Builder {
        private UploadModule uploadModule;

        private Builder() {}

        public UploadComponent build() {
            // Only uploadModule is checked; build() throws IllegalStateException if it was never
            // set.
            if (uploadModule == null) {
                throw new IllegalStateException(
                        UploadModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerUploadComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This
         *     method is a no-op.
         */
        @Deprecated
        public Builder networkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This
         *     method is a no-op.
         */
        @Deprecated
        public Builder repositoryModule(RepositoryModule repositoryModule) {
            Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder uploadModule(UploadModule uploadModule) {
            // A null module is rejected here with NullPointerException, so build() only has to
            // check whether this setter was ever called.
            this.uploadModule = Preconditions.checkNotNull(uploadModule);
            return this;
        }
    }
}
