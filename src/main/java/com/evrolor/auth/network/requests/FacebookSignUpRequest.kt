/*
 * Bundles a token, an email, and first and last names with a newsletter flag, which is the only
 * field that can be reassigned.
 */
package com.evrolor.auth.network.requests

class FacebookSignUpRequest(val token: String,
                                     val email: String,
                                     val firstName: String,
                                     val lastName: String,
                                     var isGetNewsletter: Boolean)
