// Stand-in for firebase-iid (not the library): written from the app's callers only.
// The real token comes from Google's servers; this one is a random UUID made once per install and
// kept in the app's own SharedPreferences file "firebase_iid_stand_in".
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        try {
            // The app's Application, as the framework holds it (callers pass no Context)
            return new FirebaseInstanceId((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    public String getToken() {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(getToken()));
    }
}
