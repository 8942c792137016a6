// Stand-in for firebase-iid (not the library): written from the app's callers only.
package com.google.firebase.iid;

/** The result of {@link FirebaseInstanceId#getInstanceId()}. */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
