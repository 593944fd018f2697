/*
 * Pairs available guid strings with the selected ones, both visible only within the module.
 */
package app.article.response

class ProductGuidSelection(internal val availableGuids: ArrayList<String>,
                                    internal val selectedGuids: ArrayList<String>)
