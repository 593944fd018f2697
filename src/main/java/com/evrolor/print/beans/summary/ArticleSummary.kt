/*
 * Gives a labeled set of properties for one article, plus its article id and a completion status.
 */
package com.evrolor.print.beans.summary

import app.gallery.LabeledProperties
import app.gallery.ResultAction

interface ArticleSummary : LabeledProperties {
    override val label: String

    override val properties: Map<String, Any?>

    val articleId: Int

    val completionStatus: ResultAction
}
