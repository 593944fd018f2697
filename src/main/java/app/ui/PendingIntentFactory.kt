/*
 * Builds activity, broadcast and service PendingIntents with one shared rule. On Android S and
 * later, an explicit mutability flag is ORed into the caller's flags; on older versions the flags
 * pass through unchanged.
 */
package app.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object PendingIntentFactory {
    fun createActivity(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int,
        mutable: Boolean = false
    ): PendingIntent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // Android S and later require either FLAG_MUTABLE or FLAG_IMMUTABLE. With the default
            // mutable = false, FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE.
            val mutability = if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE

            PendingIntent.getActivity(context, requestCode, intent, flags or mutability)
        }
        else -> PendingIntent.getActivity(context, requestCode, intent, flags)
    }

    fun createBroadcast(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int,
        mutable: Boolean = false
    ): PendingIntent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // Same mutability choice as createActivity.
            val mutability = if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE

            PendingIntent.getBroadcast(context, requestCode, intent, flags or mutability)
        }
        else -> PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    fun createService(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int,
        mutable: Boolean = false
    ): PendingIntent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // Same mutability choice as createActivity.
            val mutability = if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE

            PendingIntent.getService(context, requestCode, intent, flags or mutability)
        }
        else -> PendingIntent.getService(context, requestCode, intent, flags)
    }
}
