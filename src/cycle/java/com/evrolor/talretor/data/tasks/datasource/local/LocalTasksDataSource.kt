package com.evrolor.talretor.data.tasks.datasource.local

import android.net.Uri
import app.data.image.SmartImageQueries
import app.data.image.SmartVideoQueries
import app.task.media.LocalTaskMediaCross
import com.evrolor.talretor.data.tasks.datasource.local.dao.TaskDao
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTaskWithSystemMedia
import com.evrolor.talretor.domain.tasks.model.Task

class LocalTasksDataSource(
    private val tasksDao: TaskDao,
    private val systemVideoDao: SmartVideoQueries,
    private val systemImageDao: SmartImageQueries
) {

    /**
     * Only LocalTask and LocalTaskWithSystemMedia can be stored; any other Task throws.
     */
    private fun Task.localTask() = when (this) {
        is LocalTask -> this
        is LocalTaskWithSystemMedia -> task
        else -> throw IllegalArgumentException("Unknown task type")
    }

    /**
     * The uris of all tasks are refreshed in one call per media kind, then split back per task by
     * matching uri.
     */
    suspend fun getTasks(tripId: Int): List<LocalTaskWithSystemMedia> {
        val tasksWithMedia = tasksDao.getTasksWithMedia(tripId)
        val uris = tasksWithMedia
            .flatMap { mediaTask -> mediaTask.mediaUris.map(Uri::toString) }
        val systemVideos = systemVideoDao.loadVideosByUris(uris)
        val systemImages = systemImageDao.loadImagesByUris(uris)
        return tasksWithMedia.map {
            LocalTaskWithSystemMedia(
                task = it.task,
                media = systemVideos.filter { video -> it.mediaUris.contains(video.uri) } +
                        systemImages.filter { image -> it.mediaUris.contains(image.uri) }
            )
        }
    }

    suspend fun delete(tasks: Array<LocalTask>) {
        tasksDao.delete(tasks)
    }

    suspend fun insertOrUpdate(tasks: Array<Task>): List<Long> {
        val ids =
            tasksDao.insertOrUpdate(tasks.map { it.localTask() }
                .toTypedArray())
        // Media links of every written task are cleared first, so a task whose media was removed
        // keeps no stale links; plain LocalTask inputs lose their media too.
        tasksDao.deleteMedia(ids.map { it.toInt() }.toIntArray())
        // Returned ids follow the order of the inserted tasks
        tasksDao.insertMedia(
            tasks.flatMapIndexed { index, task ->
                if (task !is LocalTaskWithSystemMedia) return@flatMapIndexed emptyList()
                // Each cross row uses ids[index], so a task with two media yields two rows sharing
                // its returned id.
                task.media.map { systemMedia ->
                    LocalTaskMediaCross(
                        ids[index].toInt(),
                        systemMedia.uri
                    )
                }
            }.toTypedArray()
        )

        return ids
    }

    suspend fun delete(medias: Array<LocalTaskWithSystemMedia>) {
        tasksDao.delete(medias.map { it.task }.toTypedArray())
        // Both task rows and their media links are removed, by localId.
        tasksDao.deleteMedia(medias.map { it.task.localId }.toIntArray())
    }

    suspend fun insertOrUpdate(tasks: Array<LocalTask>) = tasksDao.insertOrUpdate(tasks)
}
