/*
 * Carries optional cover and picture guids for updating a user's pictures.
 */
package com.evrolor.image.network.requests

class UserUpdatePictureRequest(var coverGuid: String?, var pictureGuid: String?)
