/*
 * Scroll callbacks plus a load-complete signal carrying a non-null new-article flag.
 */
package com.evrolor.talretor.interfaces

interface OnPrintListener : OnScrollDetectedListener{
    fun onPrintLoadComplete(hasNewArticle:Boolean)
}
