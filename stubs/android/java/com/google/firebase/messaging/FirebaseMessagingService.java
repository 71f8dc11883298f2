/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging): no push
 * message arrives without Google's servers.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's messaging service: a plain started service that nothing binds to.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
