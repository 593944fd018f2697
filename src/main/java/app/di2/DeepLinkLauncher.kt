/*
 * Turns an event key and its string parameters into an extras Bundle and opens a profile screen on
 * the current foreground activity. onEvent resolves both lazy dependencies only when an event
 * arrives, returns silently when no activity is current, then passes buildExtras' result to
 * openProfile.
 */
package app.di2

import android.os.Bundle
import app.core.EventListener
import app.ui.ActivityMonitor
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper

class DeepLinkLauncher(
	private val activityMonitor: dagger.Lazy<ActivityMonitor>,
	private val intentHelper: dagger.Lazy<IntentHelper>,
) : EventListener {
	override fun onEvent(key: String, parameters: Map<String, String>) {
		val activity = activityMonitor.get().currentActivity() ?: return
		val extras = buildExtras(key, parameters)
		intentHelper.get().openProfile(activity, extras)
	}

	companion object {
		fun buildExtras(actionKey: String, params: Map<String, String>): Bundle {
			// The action key is stored upper-cased, so "open_trip" becomes "OPEN_TRIP".
			val key = actionKey.uppercase()
			return Bundle().apply {
				putString(CommonConst.EXTRA_ACTION_KEY, key)
				// Unknown keys are ignored. For example, tripId "12" puts 12, while "0", "-3" or
				// "abc" put nothing.
				for ((k, v) in params) {
					// Keys are matched case-insensitively; ids are only kept when positive
					when (k.lowercase()) {
						"url".lowercase() -> putString(CommonConst.EXTRA_URL, v)
						"orderId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								CommonConst.EXTRA_ORDER_ID,
								it,
							)
						}

						"userId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								CommonConst.EXTRA_USER_ID,
								it,
							)
						}

						"tripId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								CommonConst.EXTRA_TRIP_ID,
								it,
							)
						}

						"tripEntryId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								CommonConst.EXTRA_ENTRY_ID,
								it,
							)
						}
					}
				}
			}
		}
	}
}
