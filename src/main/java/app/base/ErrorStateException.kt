package app.base

/**
 * Thrown by SafeStateFlow's result mapper once a failure has been written into the state, to end
 * the running block; SafeStateFlow drops it.
 */
class ErrorStateException : Exception()
