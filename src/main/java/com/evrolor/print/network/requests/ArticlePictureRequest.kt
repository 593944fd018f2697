/*
 * Has the same shape as the delete request: a last-update value plus picture strings.
 */
package com.evrolor.print.network.requests

class ArticlePictureRequest(private val lastUpdate: Long, private val pictures: List<String>)
