/*
 * Function2 body of the drafts composable: invoke unpacks the Composer and the change flags, and
 * renderContent either skips or draws DraftScreen, wrapped in trace events when tracing is on.
 */
package shopping.drafts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DraftsContentLambda implements Function2 {
    public static final DraftsContentLambda INSTANCE = new DraftsContentLambda();

    public DraftsContentLambda() {
    }

    public final void renderContent(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and the composer is skipping. For
        // example, $changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end,
        // while $changed 0 always draws.
        if ((($changed & 3) != 2 || !$composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2060930388, $changed, -1, "com.evrolor.print.ui.shopping.drafts.ComposableSingletons$DraftsActivityKt.lambda-1.<anonymous> (DraftsActivity.kt:13)");
            }
            DraftScreenKt.DraftScreen(true, $composer, 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unchecked casts; the caller must pass a Composer and a Number or this throws
        // ClassCastException.
        renderContent((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
