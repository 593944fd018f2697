/*
 * Room type converters. Long lists are stored as comma-joined text, and suggestion types are
 * stored by the name of their getType() value. Only Book and Picker are read back.
 */
package com.evrolor.image.beans

import androidx.room.TypeConverter

class SuggestionConverter {
    companion object {
        private const val SEPARATOR = ","
    }

    @TypeConverter
    fun fromDateList(value: List<Long>): String {

        // Example: [3, 7] becomes "3,7". An empty list becomes an empty string, which toDateList
        // maps back to an empty list.
        return value.joinToString(SEPARATOR)

    }

    /**
     * An empty string gives an empty list; a non-numeric part throws NumberFormatException.
     */
    @TypeConverter
    fun toDateList(value: String): List<Long> {
        return if (value.isEmpty()) emptyList() else value.split(SEPARATOR).map { it.toLong() }
    }


    @TypeConverter
    fun fromType(value: SuggestionType) = value.getType().name

    @TypeConverter
    fun toType(value: String): SuggestionType {

            return when (value) {
                SuggestionType.Book.getType().name -> SuggestionType.Book
                SuggestionType.Picker.getType().name -> SuggestionType.Picker
                else ->
                    throw IllegalStateException("Unexpected suggestion type:" + value)
            }

    }


}
