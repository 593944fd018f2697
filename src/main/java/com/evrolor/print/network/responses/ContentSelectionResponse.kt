/*
 * Wraps a list of ContentSelection entries as one response object.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.ContentSelection

class ContentSelectionResponse(val contentSelection: ArrayList<ContentSelection>) {
}
