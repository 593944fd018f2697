/*
 * Room result that pairs a task with the cross rows whose taskId matches its localId.
 */
package app.task.media

import android.net.Uri
import androidx.room.Embedded
import androidx.room.Relation
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask

data class LocalTaskMedia (
	@Embedded
	val task: LocalTask,
	@Relation(
		parentColumn = "localId",
		entityColumn = "taskId"
	)
	private val media: List<LocalTaskMediaCross>
) {
	/**
	 * Builds a new list on each read.
	 */
	val mediaUris: List<Uri>
		get() = media.map { it.mediaUri }
}
