/*
 * Reports loading when either of two loading flags is true.
 */
package com.evrolor.print.ui.article.calendar

object IsLoadingCombiner {
    suspend operator fun invoke(first: Boolean, second: Boolean): Boolean {
        return first || second
    }
}
