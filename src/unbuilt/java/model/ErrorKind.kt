package model

import po.c_2

/**
 * Each constant carries its wire string both as an annotation argument and as value; the two must
 * stay equal.
 */
enum class ErrorKind(val value: String) {
    @c_2("corrupted") CORRUPTED("corrupted"),;
}
