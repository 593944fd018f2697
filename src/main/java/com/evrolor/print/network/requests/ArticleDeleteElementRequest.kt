/*
 * Holds a last-update value and a list of picture strings, both private.
 */
package com.evrolor.print.network.requests

class ArticleDeleteElementRequest(private val lastUpdate: Long, private val pictures: List<String>)
