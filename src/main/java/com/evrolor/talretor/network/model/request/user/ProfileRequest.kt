/*
 * Immutable bundle of profile fields; email, gender, birthdate and blogOnboardingDecision accept
 * null, while every other property must be given a value when the object is constructed.
 */
package com.evrolor.talretor.network.model.request.user

import app.profile.JournalOwnUserProfile

data class ProfileRequest(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val notifications: JournalOwnUserProfile.Notifications,
    val tagline: String,
    val gender: Int?,
    val location: String,
    val birthdate: Long?,
    val isMetric: Boolean,
    val acceptedTerms: Boolean,
    val enabledFeatureFlags: List<String>,
    val disabledFeatureFlags: List<String>,
    val blogOnboardingDecision: JournalOwnUserProfile.BlogOnboardingDecision?,
)
