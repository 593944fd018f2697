package com.evrolor.talretor.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock

import androidx.work.Data

import app.ui.PendingIntentFactory

import com.evrolor.talretor.services.AutomaticReminderService
import com.evrolor.talretor.services.TripRemindersService

import ui.extensions.BundleConverter

import java.util.concurrent.TimeUnit

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest

/**
 * [BroadcastReceiver] implementation that handles the restart
 * of the device by scheduling all alarm. Only relevant for trips
 * that have an active moment reminder.
 *
 * This class also schedules a repeating alarm that triggers the
 * [AutomaticReminderService] once every 24h.
 */
class ScheduleRemindersReceiver : BroadcastReceiver() {
    companion object {

        fun scheduleRepeatingAlarm(context: Context) {
            // First trigger is one day after now on the elapsed-time clock, which keeps counting
            // through sleep but does not wake the device.
            val startTime = SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY
            val serviceIntent = Intent(context, AutomaticReminderService::class.java)
            // schedule repeating alarm every 24h after initial trigger of 24h
            val pendingIntent = PendingIntentFactory.createService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT, true)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Inexact repeating lets the system batch the alarm, so the daily run may drift from
            // the 24h mark.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                    startTime, AlarmManager.INTERVAL_DAY, pendingIntent)
        }

    /**
     * Schedules reminders for every trip; the exponential 30 second backoff applies when the
     * worker asks for a retry.
     */
    fun scheduleAllTrips(context: Context) {
        val extras = Bundle()
        extras.putString("action", TripRemindersService.Actions.SCHEDULE_ALL_TRIPS)
        val input = Data.Builder().putAll(BundleConverter.toData(extras)).build()
        val workRequest = OneTimeWorkRequest.Builder(TripRemindersService::class.java)
                .addTag("tripRemindersService")
                .setInputData(input)
                .setConstraints(Constraints.NONE)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()

        TripRemindersService.enqueueWork(context, workRequest)
    }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only boot completion re-arms alarms, since the system clears them on restart.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            scheduleAllTrips(context)
            scheduleRepeatingAlarm(context)
        }
    }


}
