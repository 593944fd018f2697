/*
 * Keeps the launcher's dynamic shortcuts in step with the latest trip. refreshShortcuts loads that
 * trip on a background thread and hands it to updateShortcuts. With a trip, updateShortcuts builds
 * the trip and add-moment shortcuts; without one, it removes them and offers the create shortcut
 * instead. An explore shortcut is added in both cases. Each id is prefixed with the package name,
 * and nothing is done below Android 7.1 (N_MR1), where ShortcutManager does not exist.
 */
package app.journal

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import app.resources6.DrawableIds
import app.resources6.StringIds
import com.evrolor.common.CommonConst
import com.evrolor.talretor.db.room.entities.LocalTripItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Creates and updates the app's dynamic launcher shortcuts.
 */
class TripShortcuts @Inject constructor(
  @ApplicationContext context: Context,
  private val tripHelper: TripHelper
): ContextWrapper(context) {
  /**
   * ShortcutManager matches shortcuts by id, so these ids must stay the same across calls for each
   * new list to replace the earlier shortcuts.
   */
  private val tripShortcutId = "${applicationInfo.packageName}.SHORTCUT_TRIP"

  private val addMomentShortcutId = "${applicationInfo.packageName}.SHORTCUT_ADD_MOMENT"

  private val exploreShortcutId = "${applicationInfo.packageName}.SHORTCUT_EXPLORE"

  private val createTalretorShortcutId = "${applicationInfo.packageName}.SHORTCUT_CREATE_TALRETOR"

  fun updateShortcuts(trip: LocalTripItem?) {
    // ShortcutManager only exists from API 25, so older devices never get shortcuts.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return

    // getSystemService can return null; in that case nothing is changed.
    val manager = getSystemService(ShortcutManager::class.java) ?: return
    val shortcuts = mutableListOf<ShortcutInfo>()

    if (trip != null) {
      // There is a trip, update implicit shortcuts:
      shortcuts += buildTripShortcut(trip)
      shortcuts += buildAddMomentShortcut(trip)
    } else {
      // There is no trip, remove implicit interactive shortcuts:
      val removeIds = listOf(tripShortcutId, addMomentShortcutId)
      // With no trip, the trip-bound shortcuts are removed by id, so none is left holding an
      // intent with an old trip's ids.
      manager.removeDynamicShortcuts(removeIds)
      // Add create talretor shortcut:
      shortcuts += buildCreateTalretorShortcut()
    }

    // Add shortcuts that are using more general actions:
    shortcuts += buildExploreShortcut()
    // Assigning the list replaces the whole dynamic set. With a trip it holds three shortcuts
    // (trip, add moment, explore); without one it holds two (create, explore).
    manager.dynamicShortcuts = shortcuts
  }

  fun removeAllShortcuts() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
    val manager = getSystemService(ShortcutManager::class.java) ?: return
    // Only dynamic shortcuts are removed; shortcuts the user pinned stay.
    manager.removeAllDynamicShortcuts()
  }

  private fun buildAddMomentShortcut(trip: LocalTripItem): ShortcutInfo {
    // Both the local and the plain trip id travel as extras to whatever handles this action.
    val intent = Intent("com.evrolor.talretor.ACTION_ADD_MOMENT")
      .putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.localTripId)
      .putExtra(CommonConst.EXTRA_TRIP_ID, trip.tripId)

    return ShortcutInfo.Builder(this, addMomentShortcutId)
      .setShortLabel(getString(StringIds.trip_entry_add_moment_to))
      .setLongLabel(getString(StringIds.trip_entry_add_moment_to))
      .setIcon(Icon.createWithResource(this, DrawableIds.ic_shortcut_add))
      .setIntent(intent)
      .setRank(1)
      .build()
  }

  private fun buildCreateTalretorShortcut(): ShortcutInfo {
    val intent = Intent("com.evrolor.talretor.ACTION_CREATE_TALRETOR")

    return ShortcutInfo.Builder(this, createTalretorShortcutId)
      .setShortLabel(getString(StringIds.trip_settings_create_title))
      .setLongLabel(getString(StringIds.bubble_create_talretor))
      .setIcon(Icon.createWithResource(this, DrawableIds.ic_shortcut_add))
      .setIntent(intent)
      .setRank(1)
      .build()
  }

  private fun buildExploreShortcut(): ShortcutInfo {
    val intent = Intent("com.evrolor.talretor.ACTION_ADD_ENTRY_SUGGESTIONS")

    return ShortcutInfo.Builder(this, exploreShortcutId)
      .setShortLabel(getString(StringIds.main_explore))
      .setLongLabel(getString(StringIds.explore_search_placeholder))
      .setIcon(Icon.createWithResource(this, DrawableIds.ic_shortcut_explore))
      .setIntent(intent)
      .setRank(0)
      .build()
  }


  private fun buildTripShortcut(trip: LocalTripItem) : ShortcutInfo {
    val intent = Intent("com.evrolor.talretor.ACTION_OPEN_TIMELINE")
      .putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, trip.localTripId)
      .putExtra(CommonConst.EXTRA_TRIP_ID, trip.tripId)

    return ShortcutInfo.Builder(this, tripShortcutId)
      .setShortLabel(if (TextUtils.isEmpty(trip.title)) getString(StringIds.main_trip) else trip.title)
      .setLongLabel(if (TextUtils.isEmpty(trip.title)) getString(StringIds.main_trip) else trip.title)
      .setIcon(Icon.createWithResource(this, DrawableIds.ic_shortcut_trip))
      .setIntent(intent)
      .setRank(2)
      .build()
  }

  fun refreshShortcuts() {
    // Loads the latest trip off the main thread, then rebuilds the shortcuts.
    object: AsyncTask<Void, Void, Void>() {
      override fun doInBackground(vararg voids: Void?): Void? {
        // A null result here takes updateShortcuts' no-trip branch.
        val trip = tripHelper.getLatestTrip()
        // updateShortcuts also runs on this background thread, not on the main thread.
        updateShortcuts(trip)
        return null
      }
    }.execute()
  }
}
