/*
 * Holds a comment; the text-only constructor gives a zero id and date and no user, so
 * hasBeenUpSynced is false.
 */
package app.comment

import com.evrolor.common.network.entities.RemoteUser

data class Comment(
    val id: Int,
    val text: String,
    val createDate: Long,
    val user: RemoteUser?
) {

    constructor(text: String) : this(0, text, 0, null)

    val hasBeenUpSynced: Boolean
        get() = user != null
}
