package model

import po.c_2

/**
 * The annotation string and value must match for every status; renaming a constant alone does not
 * change its wire form.
 */
enum class OrderStatus(val value: String) {
    @c_2("new") NEW("new"),
    @c_2("completed") COMPLETED("completed"),
    @c_2("deleted") DELETED("deleted"),
    @c_2("error") ERROR("error"),;
}
