/*
 * Wraps one Print in a data class with value equality and copy.
 */
package app.model

import print.model.Print

data class PrintsAvailableBordersRequest(val print: Print)
