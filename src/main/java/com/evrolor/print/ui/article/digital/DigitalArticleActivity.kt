/*
 * Shows a preview of a digital article. The launching intent's token and optional article id go to
 * the view model, and the token also goes to an injected Glide auth lifecycle observer; then the
 * preview fragment is added. The activity observes one-shot events from the view model: it shows a
 * copy-or-preview sheet, shares a preview URL, opens drafts after a successful copy, shows copy
 * errors, or closes when the article lookup emits true. A banner appears only without an article
 * id.
 */
package com.evrolor.print.ui.article.digital

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.image.stickers.Emoji
import app.ui.ShareHelper
import app.ui.addFragmentToActivity
import extras.NullableIntIntentExtra
import extras.NullableStringIntentExtra
import javax.inject.Inject
import app.resources3.R
import app.di.article.DigitalArticleViewModel
import app.di.article.GlideAuthLoaderLifecycle
import app.di.article.HiltArticleActivity
import ui.extensions.setGone
import ui.extensions.setVisible
import androidx.core.view.WindowCompat
import app.ui.binding3.DigitalArticleBinding

class DigitalArticleActivity : HiltArticleActivity() {

  private val viewModel: DigitalArticleViewModel by viewModels()

  private lateinit var binding: DigitalArticleBinding
  @Inject lateinit var accessTokenSwap: GlideAuthLoaderLifecycle
  @Inject lateinit var intentHelper: IntentHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // The token is set before the observer is registered, because registering brings the observer
    // up to the current lifecycle state, and it may need the token then.
    accessTokenSwap.token = intent.token
    lifecycle.addObserver(accessTokenSwap)

    binding = DigitalArticleBinding.inflate(layoutInflater)
    setContentView(binding.root)

    viewModel.run {
      token = intent.token
      orderArticleId = intent.articleId
    }
    // Without an order article id, the banner gets an emoji, and each preview emission shows the
    // banner card.
    if (!viewModel.hasOrderArticleId) binding.bannerEmoji.showEmoji(Emoji("😍"))

    viewModel.previewState.asLiveData().observe(this) { uiState ->
      uiState.data ?: return@observe
      binding.bannerCard.setVisible(!viewModel.hasOrderArticleId)
      // hide the banner again after a delay
      Handler(Looper.getMainLooper()).postDelayed({ binding.bannerCard.setGone() }, 7500)
    }
    viewModel.dismissEvent.observe(this) { event ->
      if (event.consume() != null) {
        CopyOrPreviewBottomSheetFragment.newInstance().show(supportFragmentManager, "CopyOrPreview")
      }
    }
    viewModel.previewUrl.observe(this) { event ->
      val url = event.consume()
      if (url != null) {
        // The share text takes the product group from the current preview state.
        ShareHelper.shareUrlWithText(this, getString(R.string.banner_created_with_talretor_print),
          url,
          text = getString(R.string.share_your_product, viewModel.previewState.value.data!!.productGroup),
        )
      }
    }
    viewModel.copySuccess.observe(this) { event ->
      if (event.consume() != null) {
        intentHelper.openDrafts(this)
        finish()
      }
    }
    viewModel.copyError.observe(this) { event ->
      event.consume()?.showAsAlert(this)
    }

    viewModel.articleLookupState.asLiveData().observe(this) { event ->
      if (event.consume() == true) {
        finish()
      }
    }

    // On recreation, the fragment manager restores the fragment itself, so it is added only on
    // first creation.
    if (savedInstanceState == null) {
      showArticleFragment()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(accessTokenSwap)
  }

  private fun showArticleFragment() {
    addFragmentToActivity(DigitalArticlePreviewFragment.create(), R.id.fragment_container)
  }

  companion object {

    private val TOKEN_KEY = NullableStringIntentExtra("TOKEN")
    private val ARTICLE_ID_KEY = NullableIntIntentExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID)

    /**
     * These extension properties read and write the extras through the delegates declared above.
     */
    private var Intent.token: String? by TOKEN_KEY
    private var Intent.articleId: Int? by ARTICLE_ID_KEY

    fun newIntent(context: Context, token: String?, articleId: Int?): Intent {
      val intent = Intent(context, DigitalArticleActivity::class.java)
      intent.token = token
      // The article id extra is written only for a non-null id.
      if (articleId != null) {
        intent.articleId = articleId
      }
      return intent
    }
  }
}
