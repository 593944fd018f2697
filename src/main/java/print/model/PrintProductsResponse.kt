/*
 * Carries the available print products and the id of the default format.
 */
package print.model

import com.evrolor.print.beans.PrintProduct

data class PrintProductsResponse( val defaultFormatId: String,
                                    val formats: List<PrintProduct>)
