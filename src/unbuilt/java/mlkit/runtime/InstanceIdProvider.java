/*
 * Supplies a random UUID string that is generated on the first request and then kept in the
 * "com.google.mlkit.internal" preferences under "ml_sdk_instance_id", so later calls return the
 * same value. The component spec builds it from the container's Context; MlKitContext is declared
 * required, but the factory does not use it.
 */
package mlkit.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import components.ComponentSpec;
import components.DependencySpec;

public class InstanceIdProvider
{
    public final Context context;

    public InstanceIdProvider(Context context)
    {
        this.context = context;
    }

    public static final ComponentSpec component
            = ComponentSpec.builder(InstanceIdProvider.class)
            .add(DependencySpec.required(MlKitContext.class))
            .add(DependencySpec.required(Context.class))
            .factory(
                    container ->
                    new InstanceIdProvider(
                            (Context) container.get(Context.class)))
            .build();

    /**
     * synchronized, so two concurrent first calls on one instance cannot each store a different
     * id; apply() updates the in-memory preferences at once, so later reads see the id
     * immediately.
     */
    public synchronized String getOrCreateInstanceId()
    {
        String instanceId =
                getPreferences().getString("ml_sdk_instance_id", null);
        if (instanceId != null)
        {
            return instanceId;
        }

        instanceId = UUID.randomUUID().toString();
        getPreferences().edit().putString("ml_sdk_instance_id", instanceId).apply();
        return instanceId;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("com.google.mlkit.internal", 0);
    }
}
