/*
 * A wrapper for a Joda DateTime that MillisecondsUnixDateTimeTypeAdapter converts to and from
 * epoch milliseconds.
 */
package com.evrolor.common.network.parser

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
data class DateTimeMillis(val dateTime: DateTime)
