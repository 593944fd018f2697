package com.evrolor.image.beans;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Room data access for smart suggestions; the suspend methods take a Continuation, and
 * flowSuggestions emits again when the table changes.
 */
public interface SmartSuggestionDao {

  Object insert(@NotNull SmartSuggestionModel smartSuggestion, @NotNull Continuation<? super Unit> $completion);

  Object getSuggestions(@NotNull SuggestionType type, @NotNull Continuation<? super List<SmartSuggestionModel>> $completion);

  @NotNull Flow flowSuggestions(@NotNull SuggestionType type);

  /**
   * Removes rows of the given type whose range_id is not in validKeys; rows of other types are
   * kept.
   */
  Object deleteOthers(@NotNull List<String> validKeys, @NotNull SuggestionType type, @NotNull Continuation<? super Unit> $completion);
}
