package com.evrolor.image.beans

import kotlinx.coroutines.flow.Flow

/**
 * Room data access for smart suggestions; flowSuggestions emits again when the table changes.
 */
interface SmartSuggestionDao {

  suspend fun insert(smartSuggestion: SmartSuggestionModel)

  suspend fun getSuggestions(type: SuggestionType): List<SmartSuggestionModel>

  fun flowSuggestions(type: SuggestionType): Flow<List<SmartSuggestionModel>>

  /**
   * Removes rows of the given type whose range_id is not in validKeys; rows of other types are
   * kept.
   */
  suspend fun deleteOthers(validKeys: List<String>, type: SuggestionType)
}
