/*
 * Maps the integer category constants imported from CategoryHelper to Android resources: a
 * drawable returned by getCategoryNameRes, an icon drawable, a color and a localized label. Each
 * lookup is a when over the same fourteen constants, and any id that matches no branch falls
 * through to a fallback return placed after the when. The object holds no mutable state, so the
 * lookups can be called in any order. Only getCategoryName needs a Context, because it resolves
 * the string itself instead of returning a resource id. If two imported constants shared a value,
 * the first matching branch in each when would win.
 */
package app.journal

import android.content.Context
import androidx.core.util.Pair as e
import com.evrolor.talretor.R
import com.evrolor.talretor.helpers.CategoryHelper.CAT_WORTH_SEEING as CATEGORY_MUST_SEE
import com.evrolor.talretor.helpers.CategoryHelper.CAT_ACCOMMODATION as CATEGORY_ACCOMODATION
import com.evrolor.talretor.helpers.CategoryHelper.CAT_NIGHTLIFE as CATEGORY_NIGHTLIFE
import com.evrolor.talretor.helpers.CategoryHelper.CAT_SHOPPING as CATEGORY_SHOPPING
import com.evrolor.talretor.helpers.CategoryHelper.CAT_CULTURE_ART as CATEGORY_CULUTRE_ART
import com.evrolor.talretor.helpers.CategoryHelper.CAT_TRANSPORT as CATEGORY_TRANSPORT
import com.evrolor.talretor.helpers.CategoryHelper.CAT_COFFEE_DRINKS as CATEGORY_COFFEE_DRINKS
import com.evrolor.talretor.helpers.CategoryHelper.CAT_FOOD as CATEGORY_FOOD
import com.evrolor.talretor.helpers.CategoryHelper.CAT_ACTIVITY as CATEGORY_ACTIVITY
import com.evrolor.talretor.helpers.CategoryHelper.CAT_NATURE as CATEGORY_NATURE
import com.evrolor.talretor.helpers.CategoryHelper.CAT_ENTERTAINMENT as CATEGORY_ENTERTAINMENT
import com.evrolor.talretor.helpers.CategoryHelper.CAT_ARCHITECTURE as CATEGORY_ARCHITECTURE
import com.evrolor.talretor.helpers.CategoryHelper.CAT_RELAX as CATEGORY_RELAX
import com.evrolor.talretor.helpers.CategoryHelper.CAT_OTHER as CATEGORY_OTHER

object CategoryResources {

    /**
     * Fixed order of the fourteen category ids. Code that iterates this array gets them in this
     * order, so index 0 is CATEGORY_MUST_SEE and the last index, 13, is CATEGORY_OTHER.
     */
    val categoryIds = arrayOf(
        CATEGORY_MUST_SEE,
        CATEGORY_ACCOMODATION,
        CATEGORY_NIGHTLIFE,
        CATEGORY_SHOPPING,
        CATEGORY_CULUTRE_ART,
        CATEGORY_TRANSPORT,
        CATEGORY_COFFEE_DRINKS,
        CATEGORY_FOOD,
        CATEGORY_ACTIVITY,
        CATEGORY_NATURE,
        CATEGORY_ENTERTAINMENT,
        CATEGORY_ARCHITECTURE,
        CATEGORY_RELAX,
        CATEGORY_OTHER
    )

    /**
     * The category used when none is chosen is the culture and art constant.
     */
    val defaultCategoryId = CATEGORY_CULUTRE_ART

    /**
     * Builds a Pair, imported here as e, with first = getCategoryNameRes and second =
     * getCategoryIconRes. Both values are drawable ids. For an unknown id the result is
     * (category_other, icon_marker_streamline), because each helper applies its own fallback.
     */
    fun getCategoryIconPair(categoryId: Int): e<Int, Int> {
        val categoryName = getCategoryNameRes(categoryId)
        val categoryIcon = getCategoryIconRes(categoryId)
        return e(categoryName, categoryIcon)
    }

    /**
     * Returns an R.drawable id, not a string resource, so the result must be loaded as a drawable.
     * Any id outside the when gets category_other, the same drawable CATEGORY_OTHER returns, so
     * unknown ids look identical to Other.
     */
    fun getCategoryNameRes(categoryId: Int): Int {
        when (categoryId) {
            CATEGORY_ARCHITECTURE ->
                return R.drawable.category_architecture
            CATEGORY_TRANSPORT ->
                return R.drawable.category_transport
            CATEGORY_COFFEE_DRINKS ->
                return R.drawable.category_coffee_drinks
            CATEGORY_ENTERTAINMENT ->
                return R.drawable.category_entertainment
            CATEGORY_FOOD ->
                return R.drawable.category_food
            CATEGORY_ACCOMODATION ->
                return R.drawable.category_accommodation
            CATEGORY_MUST_SEE ->
                return R.drawable.category_worth_seeing
            CATEGORY_CULUTRE_ART ->
                return R.drawable.category_culture_art
            CATEGORY_NIGHTLIFE ->
                return R.drawable.category_nightlife
            CATEGORY_ACTIVITY ->
                return R.drawable.category_activity
            CATEGORY_NATURE ->
                return R.drawable.category_nature
            CATEGORY_SHOPPING ->
                return R.drawable.category_shopping
            CATEGORY_OTHER ->
                return R.drawable.category_other
            CATEGORY_RELAX ->
                return R.drawable.category_relax
        }
        return R.drawable.category_other
    }

    /**
     * CATEGORY_ARCHITECTURE and CATEGORY_CULUTRE_ART both return icon_culture_art_streamline, so
     * those two categories share one icon. Unknown ids fall back to icon_marker_streamline, which
     * is also the CATEGORY_OTHER icon.
     */
    fun getCategoryIconRes(categoryId: Int): Int {
        when (categoryId) {
            CATEGORY_ARCHITECTURE ->
                return R.drawable.icon_culture_art_streamline
            CATEGORY_TRANSPORT ->
                return R.drawable.icon_transport_streamline
            CATEGORY_COFFEE_DRINKS ->
                return R.drawable.icon_coffee_drinks_streamline
            CATEGORY_ENTERTAINMENT ->
                return R.drawable.icon_entertainment_streamline
            CATEGORY_FOOD ->
                return R.drawable.icon_food_cutlery
            CATEGORY_ACCOMODATION ->
                return R.drawable.icon_accommodation_streamline
            CATEGORY_MUST_SEE ->
                return R.drawable.icon_worth_seeing_streamline
            CATEGORY_CULUTRE_ART ->
                return R.drawable.icon_culture_art_streamline
            CATEGORY_NIGHTLIFE ->
                return R.drawable.icon_nightlife_streamline
            CATEGORY_ACTIVITY ->
                return R.drawable.icon_activity_streamline
            CATEGORY_NATURE ->
                return R.drawable.icon_nature_streamline
            CATEGORY_RELAX ->
                return R.drawable.icon_relax_streamline
            CATEGORY_SHOPPING ->
                return R.drawable.icon_shop
            CATEGORY_OTHER ->
                return R.drawable.icon_marker_streamline
        }
        return R.drawable.icon_marker_streamline
    }

    /**
     * Returns an R.color resource id, not a resolved color value, so callers must still resolve it
     * through a Context or Resources.
     */
    fun getCategoryTag(categoryId: Int): Int {
        when (categoryId) {
            CATEGORY_ARCHITECTURE ->
                return R.color.cat_architecture
            CATEGORY_TRANSPORT ->
                return R.color.cat_transport
            CATEGORY_COFFEE_DRINKS ->
                return R.color.cat_coffee_drinks
            CATEGORY_ENTERTAINMENT ->
                return R.color.cat_entertainment
            CATEGORY_FOOD ->
                return R.color.cat_food
            CATEGORY_ACCOMODATION ->
                return R.color.cat_accomodation
            CATEGORY_MUST_SEE ->
                return R.color.cat_worth_seeing
            CATEGORY_CULUTRE_ART ->
                return R.color.cat_culutre_art
            CATEGORY_NIGHTLIFE ->
                return R.color.cat_nightlife
            CATEGORY_ACTIVITY ->
                return R.color.cat_activity
            CATEGORY_NATURE ->
                return R.color.cat_nature
            CATEGORY_RELAX ->
                return R.color.cat_relax
            CATEGORY_SHOPPING ->
                return R.color.cat_shopping
            CATEGORY_OTHER ->
                return R.color.cat_other
        }
        // This fallback is black_12, not cat_other. An unknown id therefore gets a different color
        // from CATEGORY_OTHER, unlike the drawable lookups, where the two match.
        return R.color.black_12
    }

    /**
     * Resolves the label with context.getString, so the text follows the Context's locale at call
     * time.
     */
    fun getCategoryName(context: Context, categoryId: Int): String {
        when (categoryId) {
            CATEGORY_ARCHITECTURE ->
                return context.getString(R.string.category_architecture)
            CATEGORY_TRANSPORT ->
                return context.getString(R.string.category_transport)
            CATEGORY_COFFEE_DRINKS ->
                return context.getString(R.string.category_coffee_drinks)
            CATEGORY_ENTERTAINMENT ->
                return context.getString(R.string.category_entertainment)
            CATEGORY_ACCOMODATION ->
                return context.getString(R.string.category_accommodation)
            CATEGORY_ACTIVITY ->
                return context.getString(R.string.category_activity)
            CATEGORY_NATURE ->
                return context.getString(R.string.category_nature)
            CATEGORY_FOOD ->
                return context.getString(R.string.category_food)
            CATEGORY_CULUTRE_ART ->
                return context.getString(R.string.category_culture_art)
            CATEGORY_MUST_SEE ->
                return context.getString(R.string.category_worth_seeing)
            CATEGORY_NIGHTLIFE ->
                return context.getString(R.string.category_nightlife)
            CATEGORY_RELAX ->
                return context.getString(R.string.category_relax)
            CATEGORY_SHOPPING ->
                return context.getString(R.string.category_shopping)
            CATEGORY_OTHER ->
                return context.getString(R.string.category_other)
        }
        // Unknown ids get the main_category string rather than the category_other label.
        return context.getString(R.string.main_category)
    }
}
