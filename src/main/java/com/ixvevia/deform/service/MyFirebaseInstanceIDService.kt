/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message's data map and each new
 * registration token are written to the debug log after the base class runs. The deleted-messages,
 * message-sent and send-error callbacks only pass through to FirebaseMessagingService.
 */
package com.ixvevia.deform.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseInstanceIDService: FirebaseMessagingService() {

    companion object{
        /**
         * Fully qualified class name, used as the log tag.
         */
        val TAG = MyFirebaseInstanceIDService::class.java.name
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "onMessageReceived: ${message.data}")
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "onNewToken: $token")
    }

}
