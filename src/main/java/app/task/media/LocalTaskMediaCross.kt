package app.task.media

import android.net.Uri
import androidx.room.Entity
import androidx.room.Index

/**
 * Composite key lets one task hold many URIs but never the same URI twice; mediaUri is indexed for
 * lookups by URI.
 */
@Entity(
	primaryKeys = ["taskId", "mediaUri"],
	indices = [Index(value = ["mediaUri"])]
)
data class LocalTaskMediaCross (
	val taskId: Int,
	val mediaUri: Uri
) {
}
