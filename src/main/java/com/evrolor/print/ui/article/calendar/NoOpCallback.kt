/*
 * Supplies a shared zero-argument callback that does nothing when invoked.
 */
package com.evrolor.print.ui.article.calendar

object NoOpCallback: () -> Unit {
    override fun invoke() {

    }
}
