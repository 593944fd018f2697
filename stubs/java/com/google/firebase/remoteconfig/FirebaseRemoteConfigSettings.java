package com.google.firebase.remoteconfig;

/**
 * Stands in for Firebase Remote Config's settings (firebase-config, not served): the builder the
 * app calls, with the fetch settings at their defaults.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
