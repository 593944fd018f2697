/*
 * Holds the two reminder composables as keyed lambda instances. The first is laid out in a column
 * scope; the second takes no scope and builds its own sample data.
 */
package onboarding2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsOnboardingSetupRemindersKt {
  public val `lambda-1`: Function3<ColumnScope, Composer, Int, Any?> =
      composableLambdaInstance(-1307685652,
      false, SetupRemindersLambda1.content)

  public val `lambda-2`: Function2<Composer, Int, Any?> =
      composableLambdaInstance(2007465714,
      false, SetupRemindersLambda2.content)
}
