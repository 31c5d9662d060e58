// Stand-in for Firebase Remote Config FirebaseRemoteConfigSettings: the (default) settings, built with its Builder.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    FirebaseRemoteConfigSettings() {
    }

    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
