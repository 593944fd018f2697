package com.evrolor.image.ui.melrebex.source

import androidx.lifecycle.LiveData
import app.image.callbacks.MelreBexItem
import app.picker.ElementSelection
import kotlinx.coroutines.Job

interface ElementSourceState {
  val isLoading: Boolean

  /**
   * Unlike isLoading, this also admits null, so callers should not treat it as a plain flag
   * without a check.
   */
  var isSelectAllChecked: Boolean?

  var multiSelect: Boolean

  val items: LiveData<Boolean>

  val errors: LiveData<List<MelreBexItem>>

  val groupingMode: TalretorElementSourceViewModel.ElementsGroupingMode

  val scope: Job

  var selection: ElementSelection?

  /** Loads the next page of albums; a source whose albums come in one page has nothing more. */
  fun loadMore() {}
}
