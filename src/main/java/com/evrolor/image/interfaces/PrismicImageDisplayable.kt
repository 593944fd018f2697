package com.evrolor.image.interfaces

/**
 * An image served from its full URL (the icons of the product info pages): the URL is shown as
 * it is, whatever size the image is laid out at.
 */
class PrismicImageDisplayable(private val url: String) : RemoteImageDisplayable() {

    override fun buildUrl(): String = url

    override fun configure(params: ParameterHolder) {}
}
