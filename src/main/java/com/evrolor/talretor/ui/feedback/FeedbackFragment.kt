/*
 * Shows feedback options chosen by one feedback string carried in the fragment arguments.
 * newInstance stores that string in a Bundle, and onCreateView reads it back. onCreateView then
 * inflates the binding and sets this fragment as its viewModel, which gives the layout access to
 * writeEmail and writeReview. A value equal to the happy constant keeps the default layout. Any
 * other value tracks the confused screen, swaps the primary label text and hides the second
 * option. Each action logs an analytics button event before it opens a mailto view or the review
 * prompter.
 */
package com.evrolor.talretor.ui.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FeedbackBinding2
import extras.NullableStringBundleExtra
import app.resources6.StringIds
import app.share2.ReviewPrompter
import app.feedback.ui.FeedbackFragmentBase
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const

class FeedbackFragment : FeedbackFragmentBase() {

  companion object {
    private val feedbackExtra = NullableStringBundleExtra("feedback")
    private var Bundle.feedback: String? by feedbackExtra

    fun newInstance(feedback: String): FeedbackFragment {
      val fragment = FeedbackFragment()
      fragment.arguments = Bundle().also { it.feedback = feedback }
      return fragment
    }
  }

  private lateinit var binding: FeedbackBinding2

  override val screenName: String? = null

  fun writeEmail() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_FEEDBACK_WRITE_EMAIL)
    val uri =
      "mailto:support@mail.example?subject=Example App Android feedback&body=Help! I have super-important feedback!"
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
  }

  fun writeReview() {
    trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, CommonConst.ANALYTICS_LABEL_FEEDBACK_WRITE_REVIEW)
    val reviewPrompter = ReviewPrompter(requireActivity().applicationContext)
    reviewPrompter.open(mActivity)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Missing arguments and a missing feedback value both throw, so the fragment has to be created
    // through newInstance.
    val feedback =
      (arguments ?: throw IllegalArgumentException("Expected maxQuantity argument")).feedback
        ?: throw IllegalArgumentException("Expected maxQuantity argument")

    binding = FeedbackBinding2.inflate(inflater, container, false)
    binding.viewModel = this

    mActivity.supportActionBar?.setTitle(getString(StringIds.feedback_title))

    // Only an exact match counts as happy. Any other string, including an empty one, takes the
    // confused branch.
    if (feedback == Const.EXTRA_VALUE_FEEDBACK_HAPPY) {
      trackingHelper.trackScreen(Const.ANALYTICS_VALUE_SCREEN_FEEDBACK_HAPPY)
    } else {
      trackingHelper.trackScreen(Const.ANALYTICS_VALUE_SCREEN_FEEDBACK_CONFUSED)
      binding.primaryLabel.text = getString(StringIds.feedback_unhappy_section1)
      binding.optionTwoLayout.visibility = View.GONE
    }

    return binding.root
  }

}
