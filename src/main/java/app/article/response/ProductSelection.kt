/*
 * Pairs a list of book shapes with the one selected.
 */
package app.article.response

import print.model.BookShape

class ProductSelection(val products: ArrayList<BookShape>,
                                val selectedProduct: BookShape)
