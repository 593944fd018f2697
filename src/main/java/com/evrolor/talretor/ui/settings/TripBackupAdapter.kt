/*
 * Lists trips, each with a backup switch, as a ListAdapter of TripBackupStatus items. DiffUtil
 * treats two rows as the same trip by tripId and redraws a row when the statuses differ by
 * equality. Each toggle is passed with its row's status to the BackupListener given to the
 * constructor.
 */
package com.evrolor.talretor.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BackupTripItemBinding
import ui.injection.TripBackupStatus

class TripBackupAdapter(val listener: BackupListener) :
    ListAdapter<TripBackupStatus, TripBackupAdapter.BackupViewHolder>(BackupDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackupViewHolder {
        val itemBinding = BackupTripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = BackupViewHolder(itemBinding)
        return holder
    }

    override fun onBindViewHolder(holder: BackupViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    class BackupViewHolder(private val binding: BackupTripItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(tripBackupStatus: TripBackupStatus, listener: BackupListener) {
            binding.titleText.setText(tripBackupStatus.title)
            // Detaching the old listener first stops a recycled row from reporting this
            // programmatic change for the item it showed before.
            binding.backupSwitch.setOnCheckedChangeListener(null)
            binding.backupSwitch.isChecked = tripBackupStatus.isBackupActive
            // Applies pending binding changes now rather than on the next frame, so the row is
            // correct when it is laid out.
            binding.executePendingBindings()

            // The lambda captures this bind call's status, so the callback always names the item
            // currently shown.
            binding.backupSwitch.setOnCheckedChangeListener { _, isChecked ->
                listener.onBackupStatusChanged(tripBackupStatus, isChecked)
            }
        }
    }

    private class BackupDiffCallback : DiffUtil.ItemCallback<TripBackupStatus>() {
        override fun areItemsTheSame(
            oldItem: TripBackupStatus,
            newItem: TripBackupStatus
        ): Boolean {
            return oldItem.tripId == newItem.tripId
        }

        override fun areContentsTheSame(
            oldItem: TripBackupStatus,
            newItem: TripBackupStatus
        ): Boolean {
            // Relies on TripBackupStatus equality, so any changed field, such as the title or
            // switch state, redraws the row.
            return oldItem == newItem
        }
    }

    interface BackupListener {
        fun onBackupStatusChanged(status: TripBackupStatus, enabled: Boolean)
    }
}
