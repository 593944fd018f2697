/*
 * Wraps one page of Facebook photos in a single data list.
 */
package com.evrolor.image.network.responses

import com.evrolor.image.network.entities.facebook.FacebookPhoto

class FacebookPhotoResponse(val data: List<FacebookPhoto>)
