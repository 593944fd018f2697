/*
 * Holds one element as a raw Gson JsonObject, which the caller must interpret.
 */
package com.evrolor.print.network.responses

import com.google.gson.JsonObject

class ArticleElementResponse(val element: JsonObject)
