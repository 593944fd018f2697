/*
 * Wraps a Crashlytics UserMetadata so Java callers can read it as a public field.
 */
package app.crash.nativebridge

import com.google.firebase.crashlytics.internal.metadata.UserMetadata

class UserMetadataHolder(
    @JvmField val userMetadata: UserMetadata
)
