/*
 * Wraps a list of CreatePrint entries as a single request object.
 */
package app.model

import com.evrolor.print.beans.CreatePrint

data class CreateArticlePrintsRequest(
    val prints: List<CreatePrint>,
)
