/*
 * Holds the fields for a new task, where metadata, title and body may be null but status, type and
 * creation time may not.
 */
package app.request

import com.evrolor.talretor.domain.tasks.model.TaskMetadata
import model.ContentCategory
import model.OrderStatus

data class CreateTaskRequest(
  val status: OrderStatus,
  val type: ContentCategory,
  val metadata: TaskMetadata?,
  val createdAt: Long,
  val title: String?,
  val body: String?
)
