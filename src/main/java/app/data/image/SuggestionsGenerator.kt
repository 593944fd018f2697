/*
 * Turns a list of day-start timestamps into a suggestion with a cover image, title and description
 * for a SmartRangeDetector. buildSuggestion queries the images for those days, keeps only
 * best-of-group ones and picks a cover. When at least a fifth of those images carry a location, it
 * tries reverse-geocoded place names. Otherwise, or whenever geocoding yields no usable names, it
 * falls back to a date route that names a single month, a season or a count of months. All
 * builders share one Ref holder for the cover URI, which buildSuggestion fills before any builder
 * reads it, and they use the detector's context for string resources.
 */
package app.data.image

import android.location.Address
import android.location.Geocoder
import android.net.Uri
import app.data.image.SmartRangeDetector.SuggestionInfo
import app.places.GeoUtils
import app.res2.StringResourceIds
import app.share2.LocaleUtils
import app.share2.PluralFormatter
import app.ui.DateFormatter
import com.google.android.gms.maps.model.LatLng
import com.evrolor.image.beans.FilterDate
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.SystemImage
import org.joda.time.DateTime
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref

object SuggestionsGenerator {
    private fun SmartRangeDetector.buildLocationSuggestion(
        images: List<SystemImage>,
        years: List<Int>,
        systemImages: List<SystemImage>,
        dayCount: Int,
        coverUri: Ref.ObjectRef<Uri?>,
        dates: List<Number>,
        locale: Locale
    ): SuggestionInfo {
        // Fewer than two located images give no area to name, so the date route is used; the date
        // builders still count all of systemImages, not only the located ones.
        if (images.size < 2) {
            return buildDateSuggestion(
                dates,
                years,
                systemImages,
                dayCount,
                coverUri,
                locale
            )
        }
        val geoUtils = GeoUtils
        val list = images.map { LatLng(it.lat, it.lng) }
        // The corner-to-corner distance of these bounds later chooses between country names and
        // administrative-area names.
        val bounds = geoUtils.boundsOfPoints(list)

        // Extreme points of the area: southernmost, westernmost, northernmost, easternmost
        val set = LinkedHashSet<LatLng>()
        // Repeated extreme points collapse in the set, so a cluster shot at one spot costs a
        // single geocoder lookup, and at most four lookups are made, in this order.
        images.minByOrNull { it.lat }?.let { set.add(LatLng(it.lat, it.lng)) }
        images.minByOrNull { it.lng }?.let { set.add(LatLng(it.lat, it.lng)) }
        images.maxByOrNull { it.lat }?.let { set.add(LatLng(it.lat, it.lng)) }
        images.maxByOrNull { it.lng }?.let { set.add(LatLng(it.lat, it.lng)) }

        if (set.isEmpty()) {
            return buildDateSuggestion(
                dates,
                years,
                systemImages,
                dayCount,
                coverUri,
                locale
            )
        }
        val geocoder = Geocoder(context)
        val addresses = ArrayList<Address>()
        // Each point asks for at most one address; an IOException or IllegalArgumentException only
        // skips that point, so some or all lookups may add nothing.
        set.map { latLng ->
            try {
                val fromLocation = geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1
                )
                fromLocation?.firstOrNull()?.let { addresses.add(it) }
            } catch (iOException: IOException) {
                iOException.printStackTrace()
            } catch (illegalArgumentException: IllegalArgumentException) {
                illegalArgumentException.printStackTrace()
            }
        }
        // If not one lookup produced an address, the range is named by date instead.
        if (addresses.isEmpty()) {
            return buildDateSuggestion(
                dates,
                years,
                systemImages,
                dayCount,
                coverUri,
                locale
            )
        }
        // Wide areas are named by country, smaller ones by administrative area
        return if (geoUtils.distance(
                bounds.northeast.latitude,
                bounds.northeast.longitude,
                bounds.southwest.latitude,
                bounds.southwest.longitude,
                GeoUtils.DistanceUnit.KM
            ) > 120.0
        ) {
            // Null or empty country names are dropped and repeats merged. For example, names A and
            // B with years [2020] give the title "A, B 2020", while the description joins them as
            // "A & B".
            val countryNames = addresses.filter {
                it.countryName.isNullOrEmpty().not()
            }.map { it.countryName }.distinct()
            if (countryNames.isEmpty()) {
                return buildDateSuggestion(
                    dates,
                    years,
                    systemImages,
                    dayCount,
                    coverUri,
                    locale
                )
            }
            val namePart = countryNames.joinToString()
            val datePart = years.joinToString()
            val title = "$namePart $datePart"
            val oneDayDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_1_day_in,
                systemImages.size,
                dayCount,
                countryNames.joinToString(" & ")
            )
            val nManyDaysDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_n_days_in,
                systemImages.size,
                dayCount,
                countryNames.joinToString(" & ")
            )
            val amount = PluralFormatter.selectAndStrip(
                oneDayDescription,
                nManyDaysDescription,
                dayCount
            )
            // buildSuggestion sets coverUri.element before calling this builder, so the non-null
            // assertion holds on that path.
            SuggestionInfo(
                cover = coverUri.element!!,
                title = title,
                description = amount
            )
        } else {
            // Same shape as the country branch, but it names areas whose diagonal is at most 120
            // km by adminArea.
            val areaNames = addresses.filter {
                it.adminArea.isNullOrEmpty().not()
            }.map { it.adminArea }.distinct()
            if (areaNames.isEmpty()) {
                return buildDateSuggestion(
                    dates,
                    years,
                    systemImages,
                    dayCount,
                    coverUri,
                    locale
                )
            }
            val namePart = areaNames.joinToString()
            val datePart = years.joinToString()
            val title = "$namePart $datePart"
            val oneDayDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_1_day_in,
                systemImages.size,
                dayCount,
                areaNames.joinToString(" & ")
            )
            val nManyDaysDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_n_days_in,
                systemImages.size,
                dayCount,
                areaNames.joinToString(" & ")
            )
            val amount = PluralFormatter.selectAndStrip(
                oneDayDescription,
                nManyDaysDescription,
                dayCount
            )
            SuggestionInfo(
                cover = coverUri.element!!,
                title = title,
                description = amount
            )
        }
    }

    /**
     * Date route used when location naming is impossible or skipped; locale only affects the month
     * names computed here.
     */
    private fun SmartRangeDetector.buildDateSuggestion(
        dates: List<Number>,
        years: List<Int>,
        systemImages: List<SystemImage>,
        dayCount: Int,
        coverUri: Ref.ObjectRef<Uri?>,
        locale: Locale
    ): SuggestionInfo {
        // Days are formatted as full month names in the given locale and deduplicated, so
        // monthNames.size counts distinct months.
        val monthNames =
            dates.map { day -> DateTime(day.toLong()) }.map { it.toString("MMMM", locale) }
                .distinct()
        // Month names ignore the year, so days in January 2019 and January 2020 still count as one
        // month and take this branch, with a title such as "January 2020, 2019".
        if (monthNames.size == 1) {
            val datePart = monthNames.joinToString()
            val yearPart = years.joinToString()
            val title = "$datePart $yearPart"
            val oneDayDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_1_day,
                systemImages.size,
                dayCount
            )
            val nManyDaysDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_n_days,
                systemImages.size,
                dayCount
            )
            val amount = PluralFormatter.selectAndStrip(
                oneDayDescription,
                nManyDaysDescription,
                dayCount
            )
            return SuggestionInfo(
                cover = coverUri.element!!,
                title = title,
                description = amount
            )
        }
        // Also reached when dates is empty, since monthNames.size is then zero.
        return if (monthNames.size > 4) {
            buildMonthSuggestion(
                systemImages,
                dayCount,
                coverUri,
                years,
                monthNames
            )
        } else {
            // A single located image is enough to try a season title; with none, the month count
            // is used.
            if (systemImages.isNotEmpty() && systemImages.any { it.hasLocation }) {
                buildMixedSuggestion(
                    systemImages,
                    dates,
                    dayCount,
                    coverUri,
                    years,
                    monthNames
                )
            } else {
                buildMonthSuggestion(
                    systemImages,
                    dayCount,
                    coverUri,
                    years,
                    monthNames
                )
            }
        }
    }

    /**
     * Title is the year list only; the description counts images and distinct months, while the
     * plural form is picked by dayCount.
     */
    private fun SmartRangeDetector.buildMonthSuggestion(
        systemImages: List<SystemImage>,
        dayCount: Int,
        coverUri: Ref.ObjectRef<Uri?>,
        years: List<Int>,
        monthNames: List<String>
    ): SuggestionInfo {
        val title = years.joinToString()
        val oneMonthDescription = context.getString(
            StringResourceIds.smart_suggestion_item_description_1_month,
            systemImages.size,
            monthNames.size
        )
        val nManyMonthsDescription = context.getString(
            StringResourceIds.smart_suggestion_item_description_n_months,
            systemImages.size,
            monthNames.size
        )
        // The count shown is months, yet the singular or plural text is chosen by dayCount.
        val amount = PluralFormatter.selectAndStrip(
            oneMonthDescription,
            nManyMonthsDescription,
            dayCount
        )
        return SuggestionInfo(
            cover = coverUri.element!!,
            title = title,
            description = amount
        )
    }

    /**
     * Names the range by season only when every located image lies in the same hemisphere.
     */
    private fun SmartRangeDetector.buildMixedSuggestion(
        systemImages: List<SystemImage>,
        dates: List<Number>,
        dayCount: Int,
        coverUri: Ref.ObjectRef<Uri?>,
        years: List<Int>,
        monthNames: List<String>
    ): SuggestionInfo {
        // Only reached when at least one image has a location, so this list is never empty and the
        // all() checks below are not true by default.
        val systemImagesWithLocation = systemImages.filter { it.hasLocation }
        // The season name depends on the hemisphere; mixed hemispheres get none
        var season =
            if (systemImagesWithLocation.all { it.lat > 0 }) {
                DateFormatter.getSeasonName(context, dates, true)
            } else {
                null
            }
        // Northern ranges pass true and southern ranges pass false to getSeasonName. An image
        // exactly on the equator (lat 0) fails both tests, so no season is chosen.
        if (systemImagesWithLocation.all { it.lat < 0 }) {
            season = DateFormatter.getSeasonName(context, dates, false)
        }
        if (season != null) {
            val datePart = season
            val yearPart = years.joinToString()
            val title = "$datePart $yearPart"
            val oneMonthDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_1_month,
                systemImages.size,
                monthNames.size
            )
            val nManyMonthsDescription = context.getString(
                StringResourceIds.smart_suggestion_item_description_n_months,
                systemImages.size,
                monthNames.size
            )
            val amount = PluralFormatter.selectAndStrip(
                oneMonthDescription,
                nManyMonthsDescription,
                dayCount
            )
            return SuggestionInfo(
                cover = coverUri.element!!,
                title = title,
                description = amount
            )
        }
        // With no season, the range is described by its years and month count.
        return buildMonthSuggestion(
            systemImages,
            dayCount,
            coverUri,
            years,
            monthNames
        )
    }

    /**
     * Precondition: days must be non-empty and must yield at least one best-of-group image, since
     * maxOf, minOf and the fallback cover lookup below throw otherwise.
     */
    suspend fun SmartRangeDetector.buildSuggestion(
        days: List<Number>
    ): SuggestionInfo {
        // Each day covers 86400000 ms (24 hours)
        val imageList =
            days.map { FilterDate(it.toLong(), it.toLong() + 86400000) }
        // One 24-hour FilterDate range per day goes into a single query, so images between
        // non-adjacent days are not fetched.
        val images =
            systemImageDao.queryImages(
                FilterModel(
                    ranges = imageList.toMutableList()
                )
            )
        // isBestOfGroup is nullable; only an explicit true passes, and every later count, ratio
        // and cover pick uses this filtered list.
        val bestImages = images.filter {
            it.isBestOfGroup == true
        }
        // Inclusive span in days: days at 0 and 172800000 ms give 172800000 / 86400000 + 1 = 3,
        // even when the middle day is absent from days.
        val daysTaken = ((days.maxOf { it.toLong() }
            - days.minOf { it.toLong() }) / 86400000 + 1).toInt()
        // Holds one or two entries: the years of the last and first day, deduplicated when equal.
        val years = listOf(
            DateTime(days.maxOf { it.toLong() }).year,
            DateTime(days.minOf { it.toLong() }).year
        ).distinct()
        val coverUri = Ref.ObjectRef<Uri?>()
        // Prefer an image with faces from around the middle of the range as cover
        val range =
            bestImages.size / 2 - (bestImages.size / 20) until bestImages.size / 2 + (bestImages.size / 20)
        // The window reaches size/20 on either side of the middle: 40 images give indices 18 until
        // 22, while fewer than 20 give an empty window. The loop does not break, so the last image
        // with faces in the window wins.
        for (i in range) {
            val faces = bestImages.get(i).faces
            val facesConverted = faces!!
            if (facesConverted.isEmpty()) continue
            coverUri.element = bestImages.get(i).uri
        }
        // With no faced image in the window, the middle image is used; an empty bestImages throws
        // here.
        if (coverUri.element == null) {
            coverUri.element = bestImages.get(bestImages.size / 2).uri
        }
        val imagesWithLocation = bestImages.filter {
            it.hasLocation
        }
        // Example: 10 best images with 2 located give 0.2, which is enough for the location route.
        // The division runs after the cover pick, which already needed a non-empty list.
        val imagesRatio = imagesWithLocation.size / bestImages.size.toFloat()
        val supported = LocaleUtils.isDefaultLanguageSupported(context)
        // If the default language is unsupported, month names fall back to English.
        val locale = if (supported) Locale.getDefault() else Locale("en")
        return if (imagesRatio >= 0.2f) {
            buildLocationSuggestion(
                imagesWithLocation,
                years,
                bestImages,
                daysTaken,
                coverUri,
                days,
                locale
            )
        } else {
            buildDateSuggestion(
                days,
                years,
                bestImages,
                daysTaken,
                coverUri,
                locale
            )
        }
    }
}
