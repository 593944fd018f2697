/*
 * Builds the navigation route strings for the book special pages screens. Each subclass implements
 * route() from Direction. OverviewDirection returns its fixed base path. Intro and Inscription
 * fill their query-string template with article id, page index and entry point once, at
 * construction.
 */
package bookpages

import navigation.Direction
import aldavel.EntryPoint

sealed class BookPageDirection : Direction {
    data object OverviewDirection: BookPageDirection() {
        private val basePath = "book_special_pages"

        override fun route(): String {
            return basePath
        }
    }

    class Intro(orderArticleId: Int, pageIndex: Int, entryPoint: EntryPoint = EntryPoint.PAGE_EDITOR): BookPageDirection() {
        /**
         * Each placeholder occurs once in the template, so each replace fills exactly one slot;
         * for example, ids 5 and 2 give orderArticleId=5&pageIndex=2, followed by the entry
         * point's value string.
         */
        private val path = basePath
            .replace("{orderArticleId}", orderArticleId.toString())
            .replace("{pageIndex}", pageIndex.toString())
            .replace("{entryPoint}", entryPoint.value)

        override fun route(): String {
            return path
        }

        companion object {
            private const val basePath = "book_special_pages/intro?orderArticleId={orderArticleId}&pageIndex={pageIndex}&entryPoint={entryPoint}"
        }
    }

    class Inscription(orderArticleId: Int, pageIndex: Int, entryPoint: EntryPoint = EntryPoint.PAGE_EDITOR): BookPageDirection() {
        /**
         * Uses the same substitution as Intro, over the inscription template.
         */
        private val path = basePath
            .replace("{orderArticleId}", orderArticleId.toString())
            .replace("{pageIndex}", pageIndex.toString())
            .replace("{entryPoint}", entryPoint.value)

        override fun route(): String {
            return path
        }

        companion object {
            private const val basePath = "book_special_pages/inscription?orderArticleId={orderArticleId}&pageIndex={pageIndex}&entryPoint={entryPoint}"
        }
    }
}
