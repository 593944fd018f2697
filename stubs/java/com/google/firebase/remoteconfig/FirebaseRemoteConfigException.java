package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/** Stands in for firebase-config's exception of a failed fetch (the library is not served). */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
