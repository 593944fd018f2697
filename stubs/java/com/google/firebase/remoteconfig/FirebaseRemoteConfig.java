package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Remote Config (com.google.firebase:firebase-config, not served), with the
 * members the app calls. There is no Remote Config backend here: a fetch fails with a
 * FirebaseRemoteConfigException, as it does on a device without network, and nothing is activated.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private int defaultsResource;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches the config values and activates them; the task's result tells whether any changed. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("No Remote Config backend to fetch from"));
    }

    /** Takes the XML resource of the defaults, the values used until a fetch activates others. */
    public void setDefaults(int resourceId) {
        defaultsResource = resourceId;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }
}
