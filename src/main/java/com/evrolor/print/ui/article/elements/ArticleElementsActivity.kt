/*
 * Hosts one editing fragment, chosen by the EditableElement variant read from the launching
 * intent, and returns the edited Element as the activity result. onCreate builds the fragment for
 * the variant and places it in ViewIds.container. updateSaveButton and saveResult find the
 * fragment again by that container id. saveResult reads the fragment's content and merges it into
 * the existing element with copy, or builds a new element when there is none. ElementContract
 * launches the activity and reads its result; the input and the output use the same extra key.
 */
package com.evrolor.print.ui.article.elements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.article.inject.ArticleElementsActivityBase
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.Element
import com.evrolor.print.beans.elements.Sticker
import com.evrolor.print.network.responses.SmartTitle
import androidx.activity.result.contract.ActivityResultContract
import app.ui.binding3.ActivityBookElementsBinding
import org.joda.time.DateTime
import extras.NullableParcelableIntentExtra
import app.ui.addFragmentToActivity
import kotlinx.parcelize.Parcelize
import com.evrolor.print.interfaces.OnElementListener
import app.resources3.StringIds
import app.resources3.ViewIds

/**
 * Activity for adding or editing a single article element (date, title, flight, weather, sticker or text).
 * Can be supplied with an existing element for editing and, for dates and titles, with suggestions.
 */
class ArticleElementsActivity: ArticleElementsActivityBase(), OnElementListener {

    /**
     * Assigned in onCreate before any other member uses it.
     */
    lateinit var binding: ActivityBookElementsBinding

    /**
     * Read lazily from the launching intent; it throws if the intent lacks the extra, as happens
     * when the activity is not started through ElementContract.
     */
    private val editableElement: EditableElement by lazy {
        intent.inputEditableElement!!
    }

    /**
     * Date and time callbacks are ignored here; the chosen value is read from the fragment's
     * dateTitle when saving.
     */
    override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        //No action
    }

    override fun onTimeSet(hour: Int, min: Int) {
        //No action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing the bundle before super means the framework restores no fragments after
        // recreation. A fresh fragment is added from the intent's element, so unsaved edits in the
        // fragment are dropped.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        binding = ActivityBookElementsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Labelled save when an existing element is being edited and add when a new one is being
        // created.
        binding.btnAdd.text = getString(
            if (editableElement.hasElement()) StringIds.button_save else StringIds.button_add
        )
        binding.btnAdd.setOnClickListener { saveResult() }
        // Exhaustive over the sealed class, so a new variant also needs branches here, in
        // hasElement, updateSaveButton and saveResult.
        val fragment = when(val e = editableElement) {
            is EditableElement.Flight -> FlightEditFragment.newInstance(e.flightElement?.flight)
            is EditableElement.Weather -> WeatherEditFragment.newInstance(e.weatherElement?.weather)
            is EditableElement.Sticker -> StickerEditFragment.newInstance(e.stickerElement?.text?.let { Sticker(it) })
            is EditableElement.Text -> TextEditFragment.newInstance(e.textElement?.text)
            is EditableElement.Date -> {
                // Passes the existing date and showYear as a pair, or null for a new element.
                // Suggestions that buildSuggestion turns into null are removed by mapNotNull.
                DateTitleElementFragment.newInstanceFromPair(
                    e.dateElement?.let { Pair(it.selectedDate, it.showYear) },
                    e.suggestions?.mapNotNull { buildSuggestion(it) }
                )
            }
            is EditableElement.Title -> {
                DateTitleElementFragment.newInstanceFromText(
                    e.titleElement?.text,
                    e.suggestions?.mapNotNull { buildSuggestion(it) }
                )
            }
        }
        // Uses the same container id that updateSaveButton and saveResult use to find this
        // fragment.
        addFragmentToActivity(fragment, ViewIds.container)
    }

    /**
     * Applies the fragment's validity to the button and returns it. It throws if no fragment is in
     * the container or if the fragment is of an unlisted type.
     */
    override fun updateSaveButton(): Boolean {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.container)
            ?: throw IllegalStateException("Expected fragment but couldn't find one")
        val isValid = when(fragment) {
            is FlightEditFragment -> fragment.isValid()
            is WeatherEditFragment -> fragment.isWeatherValid
            is StickerEditFragment -> fragment.isStickerValid()
            is TextEditFragment -> fragment.isTextValid()
            is DateTitleElementFragment -> fragment.dateTitle != null
            else -> throw IllegalStateException("Unexpected fragment type")
        }
        binding.btnAdd.isEnabled = isValid
        return isValid
    }

    private fun saveResult() {
        val fragment = supportFragmentManager.findFragmentById(ViewIds.container)
            ?: throw IllegalStateException("Expected fragment but couldn't find one")
        // When an element of the matching variant exists, copy keeps its other fields and replaces
        // only the edited content. Otherwise a new element is built from the content alone.
        val element = when(fragment) {
            is FlightEditFragment -> {
                // Throws if save runs without a flight; updateSaveButton keeps the button disabled
                // while the fragment is invalid.
                val flight = fragment.element.getFlight()
                    ?: throw IllegalStateException("Save called without a valid flight")
                val flightElement = this.editableElement as? EditableElement.Flight
                flightElement?.flightElement?.copy(flight = flight) ?: Element.FlightElement(flight = flight)
            }
            is WeatherEditFragment -> {
                val weather = fragment.element.getWeather()
                    ?: throw IllegalStateException("Save called without a valid weather")
                val weatherElement = this.editableElement as? EditableElement.Weather
                weatherElement?.weatherElement?.copy(weather = weather) ?: Element.WeatherElement(weather = weather)
            }
            is StickerEditFragment -> {
                // getStickerElement is called in both branches, once for the copy and once for a
                // new element.
                val sticker = this.editableElement as? EditableElement.Sticker
                sticker?.stickerElement?.copy(text = fragment.getStickerElement().text) ?:
                    Element.StickerElement(text = fragment.getStickerElement().text)
            }
            is TextEditFragment -> {
                val textElement = this.editableElement as? EditableElement.Text
                textElement?.textElement?.copy(text = fragment.getTextElement().text) ?:
                    Element.TextElement(text = fragment.getTextElement().text)
            }
            is DateTitleElementFragment -> {
                val dateTitle = fragment.dateTitle
                    ?: throw IllegalStateException("Save called without a valid date/title")
                // Takes the existing element from either the Date or the Title variant. A Title
                // edited into a date is saved as a DateElement that keeps the title's id,
                // createDate, location, categoryId and groupId.
                val currentElement2 = when (val e = this.editableElement) {
                    is EditableElement.Title -> { e.titleElement }
                    is EditableElement.Date -> { e.dateElement }
                    else -> { null }
                }
                // With no existing element, id is null, createDate is now, and lat and lng are
                // 0.0. For example, a new title suggestion saves as a TitleElement at 0.0, 0.0.
                when (dateTitle) {
                    is ElementContent.TitleElement -> Element.TitleElement(
                        text = dateTitle.text,
                        id = currentElement2?.id,
                        createDate = currentElement2?.createDate ?: DateTime(),
                        lat = currentElement2?.lat ?: 0.0,
                        lng = currentElement2?.lng ?: 0.0,
                        categoryId = currentElement2?.categoryId,
                        groupId = currentElement2?.groupId
                    )
                    is ElementContent.DateElement -> Element.DateElement(
                        selectedDate = dateTitle.dateTimeWithZone,
                        showYear = dateTitle.showYear,
                        id = currentElement2?.id,
                        createDate = currentElement2?.createDate ?: DateTime(),
                        lat = currentElement2?.lat ?: 0.0,
                        lng = currentElement2?.lng ?: 0.0,
                        categoryId = currentElement2?.categoryId,
                        groupId = currentElement2?.groupId
                    )
                }
            }
            else -> throw IllegalStateException("Unexpected fragment type")
        }
        // A fresh intent carries only the output element, under the same key as the input.
        val outputIntent = Intent()
        outputIntent.outputElement = element
        setResult(Activity.RESULT_OK, outputIntent)
        finish()
    }

    /**
     * Starts the activity with an [EditableElement] and returns the resulting [Element], or null when cancelled
     */
    class ElementContract : ActivityResultContract<EditableElement, Element?>() {
        /**
         * Stores the input under the extra that editableElement reads in the started activity.
         */
        override fun createIntent(context: Context, input: EditableElement): Intent {
            val intent = Intent(context, ArticleElementsActivity::class.java)
            intent.inputEditableElement = input
            return intent
        }

        /**
         * Gives null for any result other than RESULT_OK, for example back navigation, and also
         * when no intent comes back.
         */
        override fun parseResult(resultCode: Int, intent: Intent?)
            = if (resultCode == Activity.RESULT_OK) intent?.let { it.outputElement } else null
    }

    /**
     * Each variant holds either the element being edited or null for a new one. Date and Title
     * also carry optional suggestions for the fragment.
     */
    sealed class EditableElement : Parcelable {
        /**
         * True if the editable element has an existing element
         */
        fun hasElement() = when(this) {
            is Flight -> flightElement != null
            is Weather -> weatherElement != null
            is Sticker -> stickerElement != null
            is Text -> textElement != null
            is Date -> dateElement != null
            is Title -> titleElement != null
        }
        @Parcelize
        data class Flight(val flightElement: Element.FlightElement?) : EditableElement()
        @Parcelize
        data class Weather(val weatherElement: Element.WeatherElement?) : EditableElement()
        @Parcelize
        data class Sticker(val stickerElement: Element.StickerElement?) : EditableElement()
        @Parcelize
        data class Text(val textElement: Element.TextElement?) : EditableElement()
        @Parcelize
        data class Date(val dateElement: Element.DateElement?, val suggestions: List<SmartTitle>?) : EditableElement()
        @Parcelize
        data class Title(val titleElement: Element.TitleElement?, val suggestions: List<SmartTitle>?) : EditableElement()
    }

    companion object {
        // Input and output use the same extra key; they are stored in different intents
        private var Intent.inputEditableElement: EditableElement? by NullableParcelableIntentExtra(CommonConst.EXTRA_ELEMENT)
        private var Intent.outputElement: Element? by NullableParcelableIntentExtra(CommonConst.EXTRA_ELEMENT)

        /**
         * A suggested date takes precedence. A SmartTitle with both a date and text becomes a
         * DateElement with showYear false. One with neither gives null, and the caller then drops
         * it.
         */
        private fun buildSuggestion(title: SmartTitle): ElementContent? {
            return if (title.suggestedDate != null) {
                ElementContent.DateElement(title.suggestedDate, false)
            } else if (title.text != null) {
                ElementContent.TitleElement(title.text)
            } else {
                null
            }
        }
    }
}
