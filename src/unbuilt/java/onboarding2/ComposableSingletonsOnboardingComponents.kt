/*
 * Wraps the haze content in a composable lambda instance under a fixed key, so it can be reused as
 * a BoxWithConstraints content slot.
 */
package onboarding2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

public object ComposableSingletonsOnboardingComponentsKt {
  public val `lambda-1`: Function3<BoxWithConstraintsScope, Composer, Int, Any?> =
      composableLambdaInstance(1136651790,
      false, BoxWithConstraintsLambda.content)
}
