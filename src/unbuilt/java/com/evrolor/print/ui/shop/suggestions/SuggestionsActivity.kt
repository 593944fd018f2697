/*
 * Shows the smart suggestions list and a setting that allows or pauses suggestion search. onCreate
 * builds the adapter with its callbacks, attaches it to the RecyclerView and observes the view
 * model's suggestions and loading streams before starting it. The setting lives in SessionPrefs;
 * each resume reloads with the stored value. When the adapter reports true, a dialog asks first
 * and only the pause button stores true and refreshes images; false is stored and reloaded at
 * once.
 */
package com.evrolor.print.ui.shop.suggestions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.SuggestionsAdapter
import analytics.EventTracker
import com.evrolor.image.beans.SmartSuggestionModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.SuggestionsActivityBinding
import app.image.glide.ImageUtil
import javax.inject.Inject
import app.picker.inject.AbstractProductMelreBexActivity
import app.resources3.ColorResourceIds
import app.resources3.StringIds
import app.data.image.SmartSuggestionProgress
import app.di.suggestions.HiltSuggestionsActivity
import app.di.suggestions.SuggestionsViewModel
import app.ui.SessionPrefs

@AndroidEntryPoint
class SuggestionsActivity : HiltSuggestionsActivity() {

val viewModel: SuggestionsViewModel by viewModels()

/**
 * Not saved in the bundle, so a recreated activity tracks the screen again.
 */
var hasTrackedSuggestions = false

@Inject lateinit var imageUtil: ImageUtil
@Inject lateinit var trackingHelper: EventTracker
@Inject lateinit var commonSPManager: SessionPrefs

private lateinit var binding: SuggestionsActivityBinding

private lateinit var adapter: SuggestionsAdapter

override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)
binding = SuggestionsActivityBinding.inflate(layoutInflater)
setContentView(binding.root)

binding.ivBack.setOnClickListener { finish() }

adapter = SuggestionsAdapter(
imageUtil = imageUtil,
isSuggestionsAllowed = commonSPManager.isSuggestionsAllowed,
onPreview = ::onPreview,
onSuggestionsAllowedChanged = ::onSuggestionsAllowedChanged,
onSuggestionsHelpClick = ::onSuggestionsHelpClick
)

(binding.rvSuggestions.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
binding.rvSuggestions.layoutManager = LinearLayoutManager(this)
binding.rvSuggestions.adapter = adapter
// Lets the RecyclerView skip re-measuring itself when items change.
binding.rvSuggestions.setHasFixedSize(true)

// asLiveData ties collection to this activity's lifecycle, so updates arrive only while it is
// active.
viewModel.suggestions.asLiveData().observe(this, ::onSuggestionsLoaded)
viewModel.loading.asLiveData().observe(this, ::onLoadingChanged)

// Called after both observers are registered, so no early emission is missed.
viewModel.startObserving()
}

override fun onPause() {
super.onPause()
// Runs on every real pause.
viewModel.refreshImages()
}

override fun onResume() {
super.onResume()
// Reloads on every resume with the current stored preference. onSuggestionsAllowedChanged also
// reloads after turning suggestions off.
viewModel.loadSuggestions(commonSPManager.isSuggestionsAllowed)
}

private fun onPreview(suggestion: SmartSuggestionModel) {
trackingHelper.trackEventWithLabel(category = "button", action = "preview_smart_suggestion")
// Finishing first keeps the suggestions screen off the back stack beneath the product screen.
finish()
startActivity(AbstractProductMelreBexActivity.createIntent(this, "book", suggestion = suggestion))
}

private fun onSuggestionsAllowedChanged(isAllowed: Boolean) {
if (isAllowed) {
AlertDialog.Builder(this)
.setTitle(StringIds.smart_suggestions_active_search_pause_title)
.setMessage(StringIds.smart_suggestions_active_search_pause_description)
.setPositiveButton(getString(StringIds.main_pause)) { _, _ -> onPausePressed() }
.setNegativeButton(getString(StringIds.main_cancel)) { _, _ -> }
.show().run {
// Buttons are restyled after show() because AlertDialog creates them only once shown.
getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@SuggestionsActivity, ColorResourceIds.white))
getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(ContextCompat.getColor(this@SuggestionsActivity,
ColorResourceIds.cobalt))
getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@SuggestionsActivity,
ColorResourceIds.cobalt))
}
} else {
commonSPManager.isSuggestionsAllowed = false
// Reads back the value just stored, so this loads with false.
viewModel.loadSuggestions(commonSPManager.isSuggestionsAllowed)
}
}

private fun onPausePressed() {
commonSPManager.isSuggestionsAllowed = true
// Tells the adapter to show search as paused without waiting for a reload.
adapter.setSearchPaused(true)
viewModel.refreshImages()
}

private fun onSuggestionsHelpClick() {
// Opens the feedback link from string resources in whatever app handles the view intent.
startActivity(Intent().apply {
action = Intent.ACTION_VIEW
data = Uri.parse(getString(StringIds.smart_suggestions_feedback_link))
})
}

private fun onSuggestionsLoaded(suggestions: SmartSuggestionProgress) {
if (!hasTrackedSuggestions) {
hasTrackedSuggestions = true
// The count comes from the first emission only; three suggestions give suggestions_count 3.
trackingHelper.trackScreen(screenName = "SmartSuggestions", screenProperties = mapOf("suggestions_count" to suggestions.suggestions.size))
}
adapter.updateSuggestions(suggestions)
}

private fun onLoadingChanged(isLoading: Boolean) {
// Loading state is shown by the adapter rather than a separate view.
adapter.setLoading(isLoading)
}

}
