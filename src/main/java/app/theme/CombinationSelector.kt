/*
 * Converts every palette color into an RGB pair for each tone. A color is kept only if each tone
 * gives it a pair not seen before. All returned lists have the same length, and index i of every
 * list comes from the same input color.
 */
package app.theme

object CombinationSelector {

    fun selectCombinations(colors: List<HSLColor>, rules: List<BackgroundTone>): List<List<RGBColorCombination>> {
        val combinationsPerRule = rules.map { rule ->
            colors.map { color ->
                val csComb = rule.toCombination(color)
                val rComb = RGBColorCombination(csComb)
                rComb
            }
        }

        val selectedCombinations = MutableList(rules.size) { mutableSetOf<RGBColorCombination>() }
        val selectedCombinationsIndexes = MutableList(rules.size) { mutableListOf<RGBColorCombination>() }

        for (i in colors.indices) {
            var generateNumbers = true
            for (ruleIndex in rules.indices) {
                // A set's add returns false for a duplicate, so one repeated pair under any rule
                // drops that color from every list. Pairs already added for earlier rules stay in
                // their sets.
                if(!selectedCombinations[ruleIndex].add(combinationsPerRule[ruleIndex][i])) {
                    generateNumbers = false
                    break
                }
            }
            if (generateNumbers) {
                for (ruleIndex in rules.indices) {
                    selectedCombinationsIndexes[ruleIndex].add(combinationsPerRule[ruleIndex][i])
                }
            }
        }

        return selectedCombinationsIndexes.map { it.toList() }
    }
}
