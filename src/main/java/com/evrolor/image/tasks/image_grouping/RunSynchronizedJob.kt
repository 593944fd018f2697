/*
 * Holds a suspending block and runs it on each call to run, returning its result.
 */
package com.evrolor.image.tasks.image_grouping

class RunSynchronizedJob<T>(private val block: suspend () -> T) {
    suspend fun run(): T {
        return block()
    }
}
