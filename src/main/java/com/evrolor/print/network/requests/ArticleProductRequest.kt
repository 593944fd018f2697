/*
 * Carries one product id string, which is publicly readable, unlike most sibling request fields.
 */
package com.evrolor.print.network.requests

class ArticleProductRequest(val productId: String)
