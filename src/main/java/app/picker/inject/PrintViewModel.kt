/*
 * Exposes the given print service and a LiveData for posting messages of any type.
 */
package app.picker.inject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.print.api.PrintService

class PrintViewModel(
    printAPI: PrintService
) : ViewModel(){

    val printApi: PrintService = printAPI
    val messages = MutableLiveData<Any>()

}
