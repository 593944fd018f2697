package di;

import app.rennorex.Tab;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.Multibinds;
import java.util.Set;

/**
 * The tabs of the shake debug tools: a multibound set that each tool's module contributes to
 * (app.features.FeatureModule adds the feature flags tab when it is built).
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class DebugToolsModule {

  @Multibinds
  abstract Set<Tab> debugTabs();
}
