/*
 * Holds invite parameters; setEmailHashes assigns hashes only after raising the contact count
 * stored in AppPrefs, so the stored count only grows through this method.
 */
package com.evrolor.talretor.network.model.request.user

import android.content.Context
import app.reminders.AppPrefs

class InviteRequest {
    var emailHashes: List<String>? = null
    var filter: String? = null
    var isAuthorInvite = false
    var tripId: Int? = null

    // Only replaces the hashes when more contacts are known than last time.
    fun setEmailHashes(context: Context?, contactsNumber: Int,
                       emailHashes: List<String>?, spManager: AppPrefs) {
        // With 40 stored, passing 40 leaves emailHashes and the stored count unchanged.
        if (contactsNumber > spManager.localContactsNumber) {
            spManager.setLocalContactsNumber(contactsNumber)
            this.emailHashes = emailHashes
        }
    }
}
