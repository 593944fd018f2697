/*
 * Pairs a picture guid with its remote url for an upload request.
 */
package com.evrolor.image.network.requests

class RemotePictureUploadRequest(
        internal val guid: String,
        internal val url: String
)
