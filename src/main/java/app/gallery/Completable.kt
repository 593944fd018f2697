package app.gallery

interface Completable : LabeledProperties {
    var completionStatus: ResultAction? // Property for tracking the completion status

    fun complete(completionStatus: ResultAction): LabeledProperties {
        this.completionStatus = completionStatus
        return this
    }
}
