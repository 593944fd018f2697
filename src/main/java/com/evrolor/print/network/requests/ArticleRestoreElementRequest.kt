/*
 * Works like the delete request, but adds a required destination element id after the picture
 * list.
 */
package com.evrolor.print.network.requests

class ArticleRestoreElementRequest(private val lastUpdate: Long,
                                   private val pictures: List<String>,
                                   private val destinationElementId: Int)
