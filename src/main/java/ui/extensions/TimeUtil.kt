package ui.extensions

/**
 * MediaStore gives some dates in seconds (DATE_ADDED) and others in milliseconds (DATE_TAKEN).
 */
object TimeUtil {
    /**
     * A value below 100,000,000,000 is taken as seconds (as milliseconds it would fall in 1973),
     * so it is multiplied by 1000; larger values are already milliseconds.
     */
    fun toMillis(time: Long): Long = if (time in 1 until 100_000_000_000L) time * 1000 else time
}

/**
 * True when the date was read: not null and not the 0 that stands for a failed read.
 */
fun Long?.hasValue(): Boolean = this != null && this != 0L
