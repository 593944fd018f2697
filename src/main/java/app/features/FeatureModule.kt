/*
 * Hilt module installed in the singleton component that adds a "Features" tab to the multibound
 * set of Tab entries and builds a FeatureFlagApi from the shared Retrofit instance.
 */
package app.features

import androidx.fragment.app.Fragment
import app.rennorex.Tab
import app.rennorex.TabContent
import app.featureflags.FeatureFlagApi
import app.featureflags.FeatureFlagFragment
import app.res.DrawableResources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class FeatureModule {

    @IntoSet
    @Provides
    fun createFeatureItem(): Tab = Tab(
        typeOrder = Tab.TabOrder.GroupTabOrder(position = 2),
        tabTitle = "Features",
        icon = DrawableResources.ic_feature_flags_24,
        content = TabContent.FragmentContent(fragmentProvider = { FeatureFlagFragment() as Fragment })
    )

    /**
     * Unscoped, so every injection calls retrofit.create again.
     */
    @Provides
    fun createApi(retrofit: Retrofit) = retrofit.create<FeatureFlagApi>(FeatureFlagApi::class.java)
}
