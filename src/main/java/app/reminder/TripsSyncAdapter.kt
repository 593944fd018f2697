/*
 * Adapts SyncService to ServiceRunner, passing args, bundle and flag to requestSync unchanged.
 */
package app.reminder

import android.os.Bundle
import app.di2.ServiceRunner

class TripsSyncAdapter(
    private val talretorTripsSync: SyncService,
) : ServiceRunner {
  override fun runService(args: Array<String>?, bundle: Bundle, flag: Boolean) {
    talretorTripsSync.requestSync(args, bundle, flag)
  }
}
