/*
 * Runs the given task with the given status through the tasks repository on the IO dispatcher and
 * returns the first value its flow emits.
 */
package app.trips

import app.tasks.TripItemTasks
import com.evrolor.talretor.domain.tasks.model.Task
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import model.OrderStatus

class TaskSaver @Inject constructor(
	private val tasksRepository: TripItemTasks
) {
	suspend fun saveTask(task: Task, status: OrderStatus) = withContext(Dispatchers.IO) {
		return@withContext tasksRepository.runTask(task, status).first()
	}
}
