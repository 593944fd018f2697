/*
 * Lists the content categories; Gson reads and writes each one under the same lowercase string it
 * exposes as value.
 */
package model

import com.google.gson.annotations.SerializedName

enum class ContentCategory(val value: String) {
    @SerializedName("media") MEDIA("media"),
    @SerializedName("social") SOCIAL("social"),
    @SerializedName("admin") ADMIN("admin"),
    @SerializedName("narration") NARRATION("narration"),
    @SerializedName("other") OTHER("other"),;
}
