/*
 * Request body naming the upload guid to report as failed.
 */
package app.api

import com.google.gson.annotations.SerializedName

data class PictureFailureRequest(@SerializedName("guid") val guid: String)
