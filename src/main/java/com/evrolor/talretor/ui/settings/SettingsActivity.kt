package com.evrolor.talretor.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.databinding.ActivitySettingsBinding
import app.gallery.ErrorDisplayable
import com.evrolor.common.Event
import app.resources6.ViewIds
import app.ui.AlertUtil
import app.ui.addFragmentToActivity
import app.ui.FragmentUtils
import com.evrolor.auth.interfaces.ChangePasswordListener
import com.evrolor.auth.interfaces.InputEmailListener
import ui.injection.InjectedSettingsActivity

class SettingsActivity : InjectedSettingsActivity(), ChangePasswordListener, InputEmailListener {

    private val viewModel: SettingsViewModel by viewModels()
    private var pendingView: View? = null
    private lateinit var binding: ActivitySettingsBinding

    override fun onPasswordChanged(oldPw: String, newPw: String) {
        viewModel.changeUserPassword(oldPw, newPw)
    }

    override fun onEmailDone(view: View, email: String) {
        // The view stays disabled until an error event re-enables it; success leaves it disabled.
        pendingView = view
        view.isEnabled = false
        viewModel.changeUserEmail(email)
    }

    override fun onBackPressed() {
        // A save is requested on every back press, including the one fired after a success alert
        // is confirmed.
        viewModel.requestSave()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is wiped before super, so fragments are not restored and a fresh
        // SettingsFragment is always added below.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val filter = Bundle()
        // FOCUS is copied from the intent as is; a missing extra puts null into the bundle.
        filter.putString("FOCUS", intent.getStringExtra("FOCUS"))
        addFragmentToActivity(SettingsFragment.newInstance(filter), ViewIds.container)

        if ("action_open_backup_settings" == intent.action) {
            // Backup settings replace the main fragment, so back returns to the settings list.
            openBackupSettings()
        }

        viewModel.getChangeEmailLiveData().observe(this) {
            showAlertFromState(this, it)
        }
        viewModel.getAlertLiveData().observe(this) {
            showResultAndEnable(this, it)
        }
    }

    fun openBackupSettings() {
        val fragment = CloudBackupViewModel.newInstance()
        FragmentUtils.replaceFragment(this.supportFragmentManager, fragment, ViewIds.container, true, true)
    }

    companion object {

        private fun showResultAndEnable(activity: SettingsActivity, event: Event<ErrorDisplayable>) {
            // Each event is handled once, so an observer re-attached after rotation does not show
            // it again.
            val content = event.getContentIfNotHandled()
            if (content != null) {
                content.showAsAlert(activity)
                activity.pendingView?.isEnabled = true
            }
        }

        private fun showAlertFromState(activity: SettingsActivity, event: Event<Pair<Int, String?>>) {
            val payload = event.getContentIfNotHandled()
            if (payload != null) {
                // The pair holds a string resource id first and a message second.
                AlertUtil.showDialog(activity, payload.second, activity.getString(payload.first), { dialog, which -> onAlertConfirmed(activity, dialog, which) })
            }
        }

        private fun onAlertConfirmed(activity: SettingsActivity, dialog: DialogInterface, which: Int) {
            activity.onBackPressed()
        }
    }
}
