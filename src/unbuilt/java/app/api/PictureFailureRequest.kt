package app.api

import app.json.c_2

/**
 * Carries only the guid of the image reported through reportUploadPermanentFailure.
 */
data class PictureFailureRequest(@c_2("guid") val guid: String)
