/*
 * Wraps the two carousel drawing lambdas once, when the class loads, as composable lambda
 * instances. Each uses the same key its render method traces with, and the getters expose them.
 */
package ui.customviews;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CarouselSingletons {
    public static final CarouselSingletons INSTANCE = new CarouselSingletons();
    /**
     * These fields are static but not final, so assigning one changes what every later getter call
     * returns. The false argument is the tracked flag.
     */
    public static Function2 headerContent = ComposableLambdaKt.composableLambdaInstance(1251157530, false, CarouselHeaderLambda.INSTANCE);
    public static Function2 footerContent = ComposableLambdaKt.composableLambdaInstance(2024199481, false, CarouselFooterLambda.INSTANCE);

    public final Function2 getFooterContent() {
        return footerContent;
    }

    public final Function2 getHeaderContent() {
        return headerContent;
    }
}
