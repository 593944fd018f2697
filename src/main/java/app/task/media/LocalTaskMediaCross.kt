package app.task.media

import android.net.Uri
import androidx.room.Entity

/**
 * Composite key lets one task hold many URIs but never the same URI twice.
 */
@Entity(
	tableName = "TaskMediaCross",
	primaryKeys = ["taskId", "mediaUri"]
)
data class LocalTaskMediaCross (
	val taskId: Int,
	val mediaUri: Uri
) {
}
