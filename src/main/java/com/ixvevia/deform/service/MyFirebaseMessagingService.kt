/*
 * Handles Firebase Cloud Messaging callbacks, writing each incoming message's data map and each
 * new registration token to the debug log after the FirebaseMessagingService base implementation
 * runs.
 */
package com.ixvevia.deform.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService: FirebaseMessagingService() {

    companion object{
        val TAG = MyFirebaseMessagingService::class.java.name
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "onMessageReceived: ${message.data}")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "onNewToken: $token")
    }

}
