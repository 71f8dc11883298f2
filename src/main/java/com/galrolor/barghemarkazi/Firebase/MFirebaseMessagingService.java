/*
 * Firebase messaging service that adds nothing to FirebaseMessagingService and keeps all inherited
 * handling.
 */
package com.galrolor.barghemarkazi.Firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MFirebaseMessagingService extends FirebaseMessagingService {
}
