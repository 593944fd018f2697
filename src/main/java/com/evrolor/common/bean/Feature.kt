/*
 * Pairs a feature key with its test name, one entry of a flag list.
 */
package com.evrolor.common.bean

data class Feature(
    val key: String,
    val testName: String
)
