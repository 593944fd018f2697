/*
 * Holds a single composable lambda, created once in the static initializer by wrapping
 * DraftsContentLambda.INSTANCE with composableLambdaInstance, and returned by getDraftsContent.
 */
package shopping.drafts;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class DraftsComposables {
    public static final DraftsComposables INSTANCE = new DraftsComposables();
    public static Function2 draftsContent;

    public DraftsComposables() {
    }

    public final Function2 getDraftsContent() {
        return draftsContent;
    }

    static {
        draftsContent = ComposableLambdaKt.composableLambdaInstance(-2060930388, false, DraftsContentLambda.INSTANCE);
    }
}
