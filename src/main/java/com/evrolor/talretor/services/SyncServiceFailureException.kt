/*
 * Exception wrapping a sync failure, appending the cause's message to its own.
 */
package com.evrolor.talretor.services

class SyncServiceFailureException(cause: Throwable?): Exception(cause) {
    override val message: String = "Sync service failed ${cause?.message}"
}
