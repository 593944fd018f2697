/*
 * Static setters that store a FeatureFlagsProvider and an IntentHelper in a PrintsActivity's
 * fields. They only assign references, so the fields stay unset until these run.
 */
package app.print.preview;

import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.print.ui.article.prints.PrintsActivity;

/**
 * Field injection setters for PrintsActivity.
 */
public abstract class PrintsActivityBindings {
    public static void setFeatureFlags(PrintsActivity instance, FeatureFlagsProvider provider) {
        instance.featureFlagsProvider = provider;
    }

    public static void setPrintHelper(PrintsActivity instance, IntentHelper intentHelper) {
        instance.intentHelper = intentHelper;
    }
}
