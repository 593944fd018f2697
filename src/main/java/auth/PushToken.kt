/*
 * Holds a single Firebase Cloud Messaging token as an immutable value.
 */
package auth

class PushToken(val fcmToken: String)
