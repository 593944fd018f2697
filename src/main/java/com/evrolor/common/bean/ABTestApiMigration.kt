/*
 * Pairs two API version strings with a flag evaluated on each call.
 */
package com.evrolor.common.bean

data class ABTestApiMigration(val disabledApiVersion: String, val enabledApiVersion: String, val featureFlagEnabled: () -> Boolean)
