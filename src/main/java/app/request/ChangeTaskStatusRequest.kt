/*
 * Carries a task id, its new status and an optional error kind.
 */
package app.request

import model.ErrorKind
import model.OrderStatus

data class ChangeTaskStatusRequest(
  val taskId: Int,
  val status: OrderStatus,
  val errorType: ErrorKind?
)
