package com.evrolor.image.beans

class SuggestionConverter {
    companion object {
        private const val SEPARATOR = ","
    }

    /**
     * Joins with commas, e.g. [1, 23] becomes "1,23".
     */
    fun fromDateList(value: List<Long>): String {

        return value.joinToString(SEPARATOR)

    }

    /**
     * An empty string or a non-numeric part throws NumberFormatException.
     */
    fun toDateList(value: String): List<Long> {
        return value.split(SEPARATOR).map { it.toLong() }
    }


    fun fromType(value: SuggestionType) = value.type.name

    /**
     * Only Book and Picker are accepted; any other name throws IllegalStateException.
     */
    fun toType(value: String): SuggestionType {

            return when (value) {
                SuggestionType.Book.type.name -> SuggestionType.Book
                SuggestionType.Picker.type.name -> SuggestionType.Picker
                else ->
                    throw IllegalStateException("Unexpected suggestion type:" + value)
            }

    }


}
