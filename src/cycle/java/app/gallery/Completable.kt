package app.gallery

interface Completable<out T : Completion> : Completion {
    var completionStatus: ResultAction // Property for tracking the completion status

    fun complete(completionStatus: ResultAction): T {
        this.completionStatus = completionStatus
        // An unchecked cast; it works only when the implementing class is itself a T.
        return this as T
    }
}
