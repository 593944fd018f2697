/*
 * Bundles an email, a password, first and last names, and a read-only newsletter flag.
 */
package com.evrolor.auth.network.requests

class SignUpRequest(val email: String,
                             val password: String,
                             val firstName: String,
                             val lastName: String,
                             val getNewsletter: Boolean)
