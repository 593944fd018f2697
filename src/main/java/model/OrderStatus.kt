/*
 * Enumerates the four order states, each serialized by Gson under the same string as its value.
 */
package model

import com.google.gson.annotations.SerializedName

enum class OrderStatus(val value: String) {
    @SerializedName("new") NEW("new"),
    @SerializedName("completed") COMPLETED("completed"),
    @SerializedName("deleted") DELETED("deleted"),
    @SerializedName("error") ERROR("error"),;
}
