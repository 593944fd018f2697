/*
 * Process-wide holder of the ML Kit component registry. initialize builds a ComponentRegistry from
 * the components found through MlKitComponentDiscoveryService, plus fixed instances for the
 * application Context and this MlKitContext. It initializes the registry, then publishes the
 * context in contextHolder. getInstance and getComponent only work after that, and getComponent
 * fails on any instance that is not the published one.
 */
package mlkit.runtime;

import android.content.Context;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import common.Checks;

import components.ComponentRegistry;
import components.ComponentScanner;
import components.ComponentSpec;

import tasks.ResultExecutors;

public class MlKitContext
{
    public static final AtomicReference<MlKitContext> contextHolder   = new AtomicReference();
    public              ComponentRegistry             componentRegistry;

    public static MlKitContext getInstance()
    {
        MlKitContext context = (MlKitContext) contextHolder.get();
        Checks.checkState(context != null, "MlKitContext has not been initialized");
        return context;
    }

    public static MlKitContext initialize(Context context)
    {
        MlKitContext mlKitContext = new MlKitContext();
        Context      appContext   = context.getApplicationContext();
        // getApplicationContext may return null, so the passed context is used instead.
        if (appContext == null)
        {
            appContext = context;
        }

        List                    components = ComponentScanner.forContext(appContext, MlKitComponentDiscoveryService.class).discover();
        Executor executor = ResultExecutors.DEFAULT;
        ComponentSpec[]         registrars = new ComponentSpec[] { ComponentSpec.ofInstance(appContext, Context.class), ComponentSpec.ofInstance(mlKitContext, MlKitContext.class) };
        mlKitContext.componentRegistry = new ComponentRegistry(executor, components, registrars);
        mlKitContext.componentRegistry.initialize(true);
        // Publishing happens only after the registry is built and initialized; a second initialize
        // fails this check.
        Checks.checkState(contextHolder.getAndSet(mlKitContext) == null, "MlKitContext is already initialized");
        return mlKitContext;
    }

    public Object getComponent(Class componentClass)
    {
        // Guards against use of a context that is no longer the one held in contextHolder.
        Checks.checkState(contextHolder.get() == this, "MlKitContext has been deleted");
        Checks.checkNotNull(this.componentRegistry);
        return this.componentRegistry.get(componentClass);
    }

    public Context getApplicationContext()
    {
        return (Context) this.getComponent(Context.class);
    }
}
