/*
 * Wraps a print product as a picker option: its title comes from the product, its unique id is the
 * product's formatId, and the caller supplies its selection state.
 */
package app.lantelor

import android.content.Context
import app.resources3.ColorResourceIds
import com.evrolor.print.beans.PrintProduct
import products.PickerOption
import products.SelectionState

data class PrintProductAccessoryPickerOption(
    val printProduct: PrintProduct,
    override val state: SelectionState
) : PickerOption {

    override val color: Int = ColorResourceIds.purple_loading

    override fun getTitle(context: Context): String = printProduct.titleText(context)

    override fun getUniqueId(): String = printProduct.formatId
}
