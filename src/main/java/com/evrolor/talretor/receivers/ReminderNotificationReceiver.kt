package com.evrolor.talretor.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.work.Data

import com.evrolor.talretor.services.TripRemindersService

import ui.extensions.BundleConverter

import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

/**
 * [BroadcastReceiver] implementation that takes the values
 * received from the trigger and hands them over to the
 * [TripRemindersService], which then handles the actual process
 * of posting the notification.
 */
class ReminderNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Copies the incoming extras so the added "action" key does not change the intent's own
        // bundle.
        val extras = Bundle(intent.extras)
        extras.putString("action", TripRemindersService.Actions.SCHEDULE_SINGLE_TRIP)
        val input = Data.Builder().putAll(BundleConverter.toData(extras)).build()
        val workRequest = OneTimeWorkRequest.Builder(TripRemindersService::class.java)
                .addTag("tripRemindersService")
                .setInputData(input)
                .setConstraints(Constraints.NONE)
                .build()

        // Enqueued under the shared "tripRemindersService" name, so a newer single-trip request
        // replaces any pending reminder work.
        TripRemindersService.enqueueWork(context, workRequest)
    }
}
