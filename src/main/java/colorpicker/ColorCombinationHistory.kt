package colorpicker

import app.theme.RGBColorCombination
import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps recent combinations per article and use case, most recent first, held only in memory.
 */
@Singleton
class ColorCombinationHistory @Inject constructor() {
    private val combinationsByKey = LinkedHashMap<Key, ArrayList<RGBColorCombination>>()

    fun addCombination(
        articleId: Int, combination: RGBColorCombination,
        useCase: UseCase = UseCase.CONTENT
    ) {
        moveCombinationToFront(Key(articleId, useCase), combination)
    }

    private fun moveCombinationToFront(key: Key, combination: RGBColorCombination) {
        //If the combination is already in the near combinations list remove it, then we will
        //add it again to put it in front of the list
        val combinations = combinationsByKey[key]
        // Removing first keeps each combination at most once per key, so re-adding one moves it to
        // the front instead of duplicating it. The list has no size limit.
        combinations?.remove(combination)

        //Add the combination in the front of the list
        combinationsByKey[key]?.add(0, combination) ?: combinationsByKey.put(key, arrayListOf(combination))
    }

    fun getCombinations(articleId: Int, useCase: UseCase = UseCase.CONTENT): List<RGBColorCombination> {
        return getCombinationsByKey(Key(articleId, useCase))
    }

    private fun getCombinationsByKey(key: Key): List<RGBColorCombination> {
        // An unknown key yields an empty list rather than null.
        return combinationsByKey[key] ?: listOf()
    }

    enum class UseCase {
        COVER, CONTENT
    }

    /**
     * A data class so equal article id and use case pairs map to the same history list.
     */
    private data class Key(
        val articleId: Int,
        val useCase: UseCase
    )
}
