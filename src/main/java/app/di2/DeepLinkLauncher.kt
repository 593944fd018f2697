package app.di2

import android.os.Bundle
import app.core.EventListener
import app.ui.ActivityMonitor
import com.evrolor.common.helpers.IntentHelper

class DeepLinkLauncher(
	private val activityMonitor: dagger.Lazy<ActivityMonitor>,
	private val intentHelper: dagger.Lazy<IntentHelper>,
) : EventListener {
	override fun onEvent(key: String, parameters: Map<String, String>) {
		// With no current activity the event is ignored, nothing is queued.
		val activity = activityMonitor.get().currentActivity() ?: return
		val extras = buildExtras(key, parameters)
		intentHelper.get().openProfile(activity, extras)
	}

	companion object {
		fun buildExtras(actionKey: String, params: Map<String, String>): Bundle {
			// The action key is upper-cased, so "open" and "Open" both arrive as "OPEN".
			val key = actionKey.uppercase()
			return Bundle().apply {
				putString("extra_action_key", key)
				// Unknown keys are dropped; an id that is not an integer or is zero or negative is
				// left out, e.g. orderId "0" or "abc" gives no extra_order_id.
				for ((k, v) in params) {
					// Keys are matched case-insensitively; ids are only kept when positive
					when (k.lowercase()) {
						"url".lowercase() -> putString("extra_url", v)
						"orderId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								"extra_order_id",
								it,
							)
						}

						"userId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								"extra_user_id",
								it,
							)
						}

						"tripId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								"extra_trip_id",
								it,
							)
						}

						"tripEntryId".lowercase() -> v.toIntOrNull()?.takeIf { it > 0 }?.let {
							putInt(
								"extra_entry_id",
								it,
							)
						}
					}
				}
			}
		}
	}
}
