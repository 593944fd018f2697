/*
 * Declares storage operations for tasks and their media links. The clears are blocking calls,
 * while CRUD and per-trip reads take a Continuation and return Object, following the Kotlin
 * suspend convention when called from Java. DefaultImpls holds the shared body that clear
 * delegates to.
 */
package com.evrolor.talretor.data.tasks.datasource.local.dao;

import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.task.media.LocalTaskMedia;
import app.task.media.LocalTaskMediaCross;

public interface TaskDao {
    void clear();

    void clearTasksTable();

    void clearMediaTable();

    // CRUD

    Object insertOrUpdate(@NotNull LocalTask[] task, @NotNull Continuation<? super List<Long>> continuation);

    Object insertMedia(@NotNull LocalTaskMediaCross[] media, @NotNull Continuation<? super Unit> continuation);

    Object delete(@NotNull LocalTask[] task, @NotNull Continuation<? super Unit> continuation);

    Object deleteMedia(@NotNull int[] taskId, @NotNull Continuation<? super Unit> continuation);

    Object getTasks(int tripId, @NotNull Continuation<? super List<LocalTask>> continuation);

    Object getTasksWithMedia(int tripId, @NotNull Continuation<? super List<LocalTaskMedia>> continuation);

    abstract class DefaultImpls {
        /**
         * Empties the task rows first and then the media rows. Each call stands on its own, so
         * this body does not merge the two deletes into one step.
         */
        public static void clear(@NotNull TaskDao dao) {
            dao.clearTasksTable();
            dao.clearMediaTable();
        }
    }
}
