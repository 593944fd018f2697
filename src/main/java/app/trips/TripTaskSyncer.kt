/*
 * Reconciles a trip item's media tasks with image groups suggested over the last thirty days,
 * working on the IO dispatcher. A group that shares an image URI with an existing task updates
 * that task's media. A group that shares none becomes a new task built with id 0. Both kinds are
 * synced and the item's tasks are reloaded.
 */
package app.trips

import android.net.Uri
import app.geocode.ReverseGeocoder
import app.profile2.SuggestionRepository
import app.tasks.TripItemTasks
import com.evrolor.image.beans.FilterDate
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemMedia
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTaskWithSystemMedia
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.domain.tasks.model.TaskMetadata
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import model.ContentCategory
import model.OrderStatus

class TripTaskSyncer @Inject constructor(
	private val entrySuggestionsRepo: SuggestionRepository,
	private val tasksRepository: TripItemTasks,
	private val reverseGeocodingUseCase: ReverseGeocoder,
) {
	suspend fun syncTripItem(item: LocalTripItem): List<LocalTaskWithSystemMedia> = withContext(Dispatchers.IO) {
		// suggestions from the last 30 days
		val mediaSuggestions = entrySuggestionsRepo.loadSuggestions(FilterDate(fromDate = System.currentTimeMillis() - 2592000000L, toDate = null))
		val existingTasks: List<LocalTaskWithSystemMedia> = findTasksForItem(item)

		val tasks: MutableList<LocalTaskWithSystemMedia> = mutableListOf()
		for (suggestion: SuggestedSystemImagesGroup in mediaSuggestions) {
			val imageUris: List<Uri> = suggestion.images.map { image: SystemImage -> image.uri }
			// A task matches when any of the group's image URIs is among its media URIs. If
			// several tasks match, the first in existingTasks order wins.
			val matchingTask = existingTasks.firstOrNull { task ->
				imageUris.intersect(task.media.map(SystemMedia::uri).toSet()).isNotEmpty()
			}
			// A matched task keeps its other fields but takes the group's full image list. An
			// unmatched group gets a new task tied to this item.
			val taskToUpdate: LocalTaskWithSystemMedia = matchingTask?.copy(media = suggestion.images) ?: buildLocalTask(suggestion, item)
			tasks.add(taskToUpdate)
		}

		// Nonzero localId goes to syncItems and localId 0 to syncItemsForTrip. Each call awaits
		// its flow's first emission, so the two run in order.
		tasksRepository.syncItems(tasks.filter { it.task.localId != 0 }).first()
		tasksRepository.syncItemsForTrip(tasks.filter { it.task.localId == 0 }, item).first()

		// The item's tasks are reloaded rather than returning the built list, so the result shows
		// what the repository now holds.
		return@withContext findTasksForItem(item)
	}

	private suspend fun buildLocalTask(
		suggestion: SuggestedSystemImagesGroup,
		item: LocalTripItem
	): LocalTaskWithSystemMedia {

		val localTask = LocalTask(
			status = OrderStatus.NEW,
			type = ContentCategory.MEDIA,
			metadata = TaskMetadata(
				lat = suggestion.location?.latitude?.toFloat(),
				lng = suggestion.location?.longitude?.toFloat()
			),
			createdAt = suggestion.startDate,
			finalisedAt = null,
			title = null,
			body = null,
			errorType = null,
			tripId = item.localId,
			id = 0
		)
		return LocalTaskWithSystemMedia(localTask, suggestion.images)
	}

	suspend fun findTasksForItem(item: LocalTripItem): List<LocalTaskWithSystemMedia> {
		// Only the first emission is used, and any element that is not a LocalTaskWithSystemMedia
		// is dropped.
		return tasksRepository.syncItem(item).first().filterIsInstance<LocalTaskWithSystemMedia>()
	}
}
