/*
 * Shows a campaign screen built from a CampaignDetails read off the launching intent: an image
 * loaded asynchronously, HTML content, a button label and optional small print. newIntent stores
 * the details through the same delegated extension property that onCreate reads, and without them
 * the screen closes at once. The close button just finishes. The apply button logs an interaction,
 * runs the campaign's action and then finishes.
 */
package com.evrolor.common.leanplum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.android.material.button.MaterialButton
import com.evrolor.common.R
import com.evrolor.common.bean.CampaignDetails
import extras.IntentExtra
import kotlinx.coroutines.launch
import views.setVisible

class DynamicContentActivity : BaseActivity() {

    /**
     * Takes the unused View so it matches the click-listener shape and can be passed as a function
     * reference.
     */
    private fun onCloseClicked(it: View) {
        finish()
    }

    private fun onApplyClicked(campaignDetails: CampaignDetails, it: View) {
        analytics.logInteraction(
            label = "button",
            name = "campaign_action"
        )
        // The action runs before finish(), so it executes while this activity is still alive.
        campaignDetails.buttonAction.invoke()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_content)
        val campaignDetails = intent.campaignDetails

        // Bails out before any view is filled or analytics are logged when no details are
        // attached.
        if (campaignDetails == null) {
            finish()
            return
        }

        analytics.logScreen("Campaign")

        // The image is set only after the loader returns, and the coroutine is tied to this
        // activity's lifecycle.
        lifecycleScope.launch {
            val drawable = campaignDetails.drawableLoader.load(resources)
            findViewById<ImageView>(R.id.iv_campaign).setImageDrawable(drawable)
        }

        findViewById<WebView>(R.id.wv_content)
            .loadData(campaignDetails.htmlContent, "text/html", null)
        findViewById<AppCompatButton>(R.id.btn_apply).run {
            text = campaignDetails.buttonLabel
        }
        findViewById<TextView>(R.id.tv_details).run {
            text = campaignDetails.smallPrint
        }

        findViewById<MaterialButton>(R.id.btn_close).setOnClickListener(::onCloseClicked)
        findViewById<AppCompatButton>(R.id.btn_apply).setOnClickListener {
            onApplyClicked(campaignDetails, it)
        }

        // Hidden when smallPrint is null, empty or only whitespace, such as " "; any other text
        // keeps it visible.
        findViewById<TextView>(R.id.tv_details).setVisible(campaignDetails.smallPrint?.isNotBlank() == true)

    }

    companion object {

        private val extraCampaignKey = IntentExtra("EXTRA_CAMPAIGN")

        // The extra only carries a key; the campaign itself is kept in the in-memory object store
        var Intent.campaignDetails: CampaignDetails? by extraCampaignKey

        fun newIntent(context: Context, campaignDetails: CampaignDetails): Intent {
            val intent = Intent(context, DynamicContentActivity::class.java)
            intent.campaignDetails = campaignDetails
            return intent
        }

    }

}
