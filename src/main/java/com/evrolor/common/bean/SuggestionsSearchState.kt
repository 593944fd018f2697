/*
 * Serializable timing snapshot of a suggestions search; time to first suggestion may be null.
 */
package com.evrolor.common.bean

import java.io.Serializable

data class SuggestionsSearchState(val startTime: Long,
                                  val aggregatedProcessTimeInMillis: Long,
                                  val timeToFirstSuggestionInMillis: Long?,
                                  val isInitialScan: Boolean) : Serializable
