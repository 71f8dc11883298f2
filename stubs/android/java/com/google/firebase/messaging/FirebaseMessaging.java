/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose token needs
 * Google's servers: only the members the app calls.
 */
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Hands out this installation's push token: a random value made on first use and kept in the app's
 * preferences, returned as an already completed Task.
 */
public class FirebaseMessaging {

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The messaging instance of the running application. */
    public static FirebaseMessaging getInstance() {
        try {
            // The real library finds the application through its own startup provider; this asks
            // the platform for the running application directly.
            return new FirebaseMessaging((Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Task<String> getToken() {
        SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        // The task comes back already complete, whereas the library's completes only after it
        // reaches its servers.
        return Tasks.forResult(token);
    }
}
