/*
 * Describes one field to validate: its key, title, display hints, limits and error text.
 */
package com.evrolor.common.bean

interface IValidationField {
    val key: String

    val title: String

    val expanded: Boolean

    val required: Boolean

    val placeholder: String?

    val maxCharacterCount: Int?

    val error: String
}
