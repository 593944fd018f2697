/*
 * Wraps a single private title string that is fixed at construction.
 */
package com.evrolor.print.network.requests

class TitleRequest(private val title: String)
