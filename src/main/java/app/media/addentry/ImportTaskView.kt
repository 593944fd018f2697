package app.media.addentry

import app.base.ResultListener

/**
 * The trip chooser as MediaImportPresenter drives it: it is handed the presenter, and asked to show
 * the presenter's state again.
 */
interface ImportTaskView : ResultListener {
    fun setPresenter(presenter: AddEntryTripListView)

    fun refreshPresenter()
}
