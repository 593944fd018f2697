/*
 * Holds an article element that is either a formatted date or free text, and publishes it through
 * LiveData. publishDate is where a date becomes state: it formats the title, records it in
 * dateState and pushes the content, title and year flag together. updateTitle then checks typed
 * text against that stored title. If it matches, the content stays a date; otherwise it becomes a
 * title element, or null when empty. updateSuggestions seeds the initial element and turns each
 * content into a suggestion with display text. setShowYear needs a date to have been published
 * first.
 */
package com.evrolor.print.ui.article.elements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.article.inject.DateTitleSuggestion
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.Date
import java.util.Locale

class DateElementViewModel : ViewModel() {

    private val dateWithZoneMutable = MutableLiveData<ElementContent?>()
    /**
     * distinctUntilChanged only notifies observers when the new value is not equal to the last
     * one. suggestions is not wrapped, so every assignment to it notifies.
     */
    val dateWithZone: LiveData<ElementContent?> = dateWithZoneMutable.distinctUntilChanged()

    private val titleMutable = MutableLiveData<String>("")
    val title: LiveData<String> = titleMutable.distinctUntilChanged()

    private val showYearMutable = MutableLiveData<Boolean>(false)
    val showYear: LiveData<Boolean> = showYearMutable.distinctUntilChanged()

    private val suggestionsMutable = MutableLiveData<List<DateTitleSuggestion>>(listOf())
    val suggestions: LiveData<List<DateTitleSuggestion>> = suggestionsMutable

    // Current date, its formatted title and whether the year is shown
    private var dateState: Triple<DateTime, String, Boolean>? = null

    fun setDate(date: Date) {
        // Keep the zone of the current date, if there is one
        val oldDateState = dateState?.first
        // When no date exists yet the zone is null, which Joda treats as the default zone.
        val newDateTime = DateTime(date.time, oldDateState?.zone)
        val showYear = dateState?.third ?: false
        publishDate(newDateTime, showYear)
    }

    fun setShowYear(showYear: Boolean) {
        // Throws when publishDate has never run.
        val dateState = this.dateState ?: throw IllegalStateException("Called setShowYear without being on date mode. UI should be unavailable")
        publishDate(dateState.first, showYear)
    }

    fun updateTitle(title: String) {
        // Typing text equal to the stored title keeps the date content. For example, after "March
        // 5" is published, editing the title and typing "March 5" again restores the DateElement.
        // dateState is never cleared here, so this works after any number of edits.
        dateWithZoneMutable.value = dateState?.takeIf {
            it.second == title
        }?.let {
            ElementContent.DateElement(
                dateTimeWithZone = it.first,
                showYear = it.third
            )
        } ?: title.takeIf {
            it.isNotEmpty()
        }?.let {
            ElementContent.TitleElement(it)
        }
        titleMutable.value = title
    }

    fun selectDateTitleSuggestion(dateTitleSuggestion: DateTitleSuggestion) {
        when (val elementContent = dateTitleSuggestion.dateTitle) {
            is ElementContent.TitleElement -> updateTitle(elementContent.text)
            is ElementContent.DateElement -> publishDate(
                dateWithZone = elementContent.dateTimeWithZone,
                showYear = elementContent.showYear
            )
        }
    }

    fun updateSuggestions(initialElement: ElementContent?, suggestions: List<ElementContent>?) {
        when (initialElement) {
            is ElementContent.TitleElement -> updateTitle(initialElement.text)
            is ElementContent.DateElement -> publishDate(
                dateWithZone = initialElement.dateTimeWithZone,
                showYear = initialElement.showYear
            )
            null -> updateTitle("")
        }

        // A null list leaves the previous suggestions in place.
        if (suggestions != null) {
            suggestionsMutable.value = suggestions.map {
                when (it) {
                    is ElementContent.TitleElement -> DateTitleSuggestion(
                        localizedTitle = it.text,
                        dateTitle = it
                    )

                    is ElementContent.DateElement -> DateTitleSuggestion(
                        localizedTitle = DateFormatter.format(
                            dateWithZone = it.dateTimeWithZone,
                            showYear = it.showYear,
                            zone = it.dateTimeWithZone.zone
                        ),
                        dateTitle = it
                    )
                }
            }
        }
    }

    fun publishDate(
        dateWithZone: DateTime,
        showYear: Boolean,
        locale: Locale = Locale.getDefault()
    ) {
        val title = DateFormatter.format(
            dateWithZone = dateWithZone,
            showYear = showYear,
            locale = locale,
            zone = dateWithZone.zone
        )
        // dateState is set before the LiveData values. An observer that answers the new title with
        // updateTitle therefore finds a match and keeps the date content.
        dateState = Triple(dateWithZone, title, showYear)
        dateWithZoneMutable.value = ElementContent.DateElement(dateWithZone, showYear)
        titleMutable.value = title
        showYearMutable.value = showYear
    }

    companion object DateFormatter {

        fun format(
            dateWithZone: DateTime,
            showYear: Boolean,
            locale: Locale = Locale.getDefault(),
            zone: DateTimeZone = DateTimeZone.getDefault()
        ): String {
            // Style "L-" asks Joda for the locale's long date pattern with no time part.
            val baseFormat = DateTimeFormat.patternForStyle("L-", locale)
            val pattern = baseFormat.let { intialPattern ->
                if (showYear.not()) {
                    // Drop the year and the separators left behind by it
                    intialPattern!!.filter {
                        it != 'y' && it != 'Y'
                    }.trim()
                        .removeSuffix(",")
                        .removeSuffix("' de '")
                        .removeSuffix("'de'")
                        .trim()
                } else {
                    intialPattern
                }
            }
            // withZone makes the printed day follow the given zone rather than the device zone.
            return DateTimeFormat.forPattern(
                pattern
            ).withLocale(locale).withZone(zone).print(dateWithZone)
        }

    }

}
