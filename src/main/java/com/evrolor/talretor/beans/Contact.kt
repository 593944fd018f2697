package com.evrolor.talretor.beans

import com.evrolor.talretor.network.entities.user.LocalUser

/**
 * A person from the device's contacts with the hash of their email, which the friend search sends
 * instead of the address.
 */
data class Contact(val user: LocalUser, val emailHash: String?)
