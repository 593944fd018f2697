/*
 * A wrapper for a java.time Instant that InstantFromMillisSince1970TypeAdapter converts to and
 * from epoch milliseconds.
 */
package com.evrolor.common.network.parser

import androidx.annotation.Keep
import java.time.Instant

@Keep
data class InstantFromMillisSince1970(val instant: Instant)
