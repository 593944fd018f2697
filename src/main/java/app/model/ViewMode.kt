/*
 * Two view modes, which Gson writes and reads as the lowercase strings "view" and "copy".
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class ViewMode {
    @SerializedName("view") VIEW,
    @SerializedName("copy") COPY,
}
