/*
 * Lists remote trip backups with a title and a switch per item, and reports each switch change,
 * with its item and new state, to the listener given at construction. The list is held as passed
 * in, so item count and positions follow it.
 */
package com.evrolor.talretor.ui.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.talretor.databinding.ItemSettingsBackupTripBinding;
import com.evrolor.talretor.network.model.response.trip.RemoteTripBackup;

import java.util.List;

class BackupJournisAdapter extends RecyclerView.Adapter<BackupJournisAdapter.BackupTalretorViewHolder> {

	interface OnTripBackupChangedListener {
		void onTripBackupChanged(RemoteTripBackup remoteTripBackup, boolean isActive);
	}

	static class BackupTalretorViewHolder extends RecyclerView.ViewHolder {
		ItemSettingsBackupTripBinding mBinding;

		BackupTalretorViewHolder(ItemSettingsBackupTripBinding binding) {
			super(binding.getRoot());
			this.mBinding = binding;
		}

		/**
		 * Clears the old listener before setting the checked state, so binding a recycled holder
		 * does not report a change for its previous item.
		 */
		void bind(RemoteTripBackup remoteTripBackup) {
			mBinding.tvTripTitle.setText(remoteTripBackup.title);
			mBinding.swtTripSwitch.setOnCheckedChangeListener(null);
			mBinding.swtTripSwitch.setChecked(remoteTripBackup.isBackupActive());
			mBinding.executePendingBindings();
		}

	}

	private final List<RemoteTripBackup> remoteTripBackups;
	private final OnTripBackupChangedListener mListener;

	BackupJournisAdapter(List<RemoteTripBackup> remoteTripBackups, OnTripBackupChangedListener listener) {
		this.remoteTripBackups = remoteTripBackups;
		this.mListener = listener;
	}

	@Override
	public BackupJournisAdapter.BackupTalretorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new BackupJournisAdapter.BackupTalretorViewHolder(ItemSettingsBackupTripBinding.inflate(layoutInflater, parent, false));
	}

	@Override
	public void onBindViewHolder(BackupJournisAdapter.BackupTalretorViewHolder holder, int position) {
		final RemoteTripBackup remoteTripBackup = remoteTripBackups.get(position);
		holder.bind(remoteTripBackup);

		// Attached after bind so that only later user toggles reach the listener, together with
		// the item bound at this position.
		holder.mBinding.swtTripSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mListener.onTripBackupChanged(remoteTripBackup, isChecked));
	}

	@Override
	public int getItemCount() {
		return remoteTripBackups.size();
	}

}
