/*
 * Hosts the feedback screen. Callers build the Intent with createIntent, which stores the feedback
 * string as an extra. onCreate inflates the layout, sets the toolbar as the action bar with an up
 * button, and places a FeedbackFragment built from that string into the container.
 */
package com.evrolor.talretor.ui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.FeedbackBinding
import extras.RequiredStringIntentExtra
import app.ui.BackStackConfig
import app.ui.replaceFragmentInActivity
import app.resources6.ViewIds
import app.feedback.ui.FeedbackActivityBase

class FeedbackActivity : FeedbackActivityBase() {

  companion object {
    private val feedbackExtra = RequiredStringIntentExtra("EXTRA_FEEDBACK")
    /**
     * The extension property is private, so createIntent is the only way shown here to set the
     * extra, and onCreate the only reader.
     */
    private var Intent.feedback: String by feedbackExtra

    fun createIntent(context: Context, feedback: String): Intent =
      Intent(context, FeedbackActivity::class.java).also { it.feedback = feedback }
  }

  private lateinit var binding: FeedbackBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = FeedbackBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    val feedback = FeedbackFragment.newInstance(intent.feedback)

    // There is no check on savedInstanceState, so the container's fragment is replaced on every
    // onCreate, including recreation.
    replaceFragmentInActivity(feedback, ViewIds.container, BackStackConfig.NoBackStack())
  }

}
