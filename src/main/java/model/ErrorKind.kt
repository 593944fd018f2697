/*
 * Holds the single error kind, which Gson serializes as its value string.
 */
package model

import com.google.gson.annotations.SerializedName

enum class ErrorKind(val value: String) {
    @SerializedName("corrupted") CORRUPTED("corrupted"),;
}
