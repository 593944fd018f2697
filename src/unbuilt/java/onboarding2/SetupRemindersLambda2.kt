/*
 * Supplies the reminders content with two fixed reminder times, 9:00 and 21:00, each flagged true,
 * and three empty callbacks.
 */
package onboarding2

import androidx.compose.runtime.Composable

internal object SetupRemindersLambda2 {
  public val content: @Composable () -> Unit = {
    val remindersUiModel = SetupRemindersState.RemindersUiModel(SetupRemindersState.ReminderTime(9, 0, true),
        SetupRemindersState.ReminderTime(21, 0, true))
    showRemindersContent(remindersUiModel , {
    }, {
    }, {
    })
  }
}
