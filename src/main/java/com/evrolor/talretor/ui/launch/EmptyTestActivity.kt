/*
 * Shows an empty test screen. It declares an injected UserProfileRepository field, and its
 * onCreate variant that takes a PersistableBundle sets a blank FrameLayout as the content.
 */
package com.evrolor.talretor.ui.launch

import android.os.Bundle
import android.os.PersistableBundle
import android.widget.FrameLayout
import emptytest.HiltEmptyTestActivity
import app.gallery.UserProfileRepository
import javax.inject.Inject

@Suppress("unused")
class EmptyTestActivity : HiltEmptyTestActivity() {
  @Inject lateinit var userProfileRepository: UserProfileRepository

  override fun onCreate(
    savedInstanceState: Bundle?,
    persistentState: PersistableBundle?
  ) {
    super.onCreate(savedInstanceState, persistentState)
    setContentView(FrameLayout(this))
  }
}
