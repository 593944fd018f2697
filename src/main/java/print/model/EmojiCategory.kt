/*
 * Groups emojis read from JSON through Gson annotations into a named category, held as a two-level
 * array. Exhaustive when blocks map the category name to a drawable icon id and a string resource
 * id, so a new enum constant must be added to both getters.
 */
package print.model

import com.google.gson.annotations.SerializedName
import print.R

data class EmojiCategory(
    val name: EmojiCategoryName,
    val emojis: Array<Array<Emoji>>
) {
    /**
     * Gson fills codePoints from the JSON key filename; symbol and name use their own field names.
     */
    data class Emoji(
        @SerializedName("filename") val codePoints: String,
        val symbol: String,
        val name: String
    )

    /**
     * Gson reads each constant from its SerializedName key, and value repeats that key, e.g. FOOD
     * has value food.
     */
    enum class EmojiCategoryName(val value: String) {
        @SerializedName("smileys")
        SMILEYS("smileys"),
        @SerializedName("animals")
        ANIMALS("animals"),
        @SerializedName("food")
        FOOD("food"),
        @SerializedName("activity")
        ACTIVITY("activity"),
        @SerializedName("travel")
        TRAVEL("travel"),
        @SerializedName("objects")
        OBJECTS("objects"),
        @SerializedName("symbols")
        SYMBOLS("symbols"),
        @SerializedName("flags")
        FLAGS("flags")
    }

    /**
     * Returns an R.drawable id; this when has no else branch, so leaving out a constant fails
     * compilation.
     */
    val categoryIcon: Int
        get() = when (name) {
            EmojiCategoryName.SMILEYS -> R.drawable.ic_cat_smileys
            EmojiCategoryName.ANIMALS -> R.drawable.ic_cat_animals
            EmojiCategoryName.FOOD -> R.drawable.ic_cat_food
            EmojiCategoryName.ACTIVITY -> R.drawable.ic_cat_activity
            EmojiCategoryName.TRAVEL -> R.drawable.ic_cat_travel
            EmojiCategoryName.OBJECTS -> R.drawable.ic_cat_objects
            EmojiCategoryName.SYMBOLS -> R.drawable.ic_cat_symbols
            EmojiCategoryName.FLAGS -> R.drawable.ic_cat_flags
        }

    val categoryName: Int
        get() = when (name) {
            EmojiCategoryName.SMILEYS -> R.string.emoji_category_smileys
            EmojiCategoryName.ANIMALS -> R.string.emoji_category_animals
            EmojiCategoryName.FOOD -> R.string.emoji_category_food
            EmojiCategoryName.ACTIVITY -> R.string.emoji_category_activity
            EmojiCategoryName.TRAVEL -> R.string.emoji_category_travel
            EmojiCategoryName.OBJECTS -> R.string.emoji_category_objects
            EmojiCategoryName.SYMBOLS -> R.string.emoji_category_symbols
            EmojiCategoryName.FLAGS -> R.string.emoji_category_flags
        }

    // The emoji grid is compared and hashed by content, not by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EmojiCategory
        if (name != other.name) return false
        // contentDeepEquals walks into each inner array, so grids with equal emojis in the same
        // shape compare equal.
        if (!emojis.contentDeepEquals(other.emojis)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses contentDeepHashCode to match the deep equality above, so equal categories get equal
        // hashes.
        result = 31 * result + emojis.contentDeepHashCode()
        return result
    }
}
