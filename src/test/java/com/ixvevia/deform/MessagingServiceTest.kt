/*
 * Finds the app's Firebase messaging service through the manifest rather than by class and builds
 * it with Robolectric. It then checks that the service writes a debug log line for a received
 * message and for a new token.
 */
package com.ixvevia.deform

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    @Test
    fun theManifestsMessagingServiceLogsMessagesAndTokens() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        // Resolves every service answering the MESSAGING_EVENT action in this package and takes
        // the first whose class name starts with the package name, which passes over library
        // services declared for the same action. first throws if none matches.
        val name = context.packageManager.queryIntentServices(intent, PackageManager.MATCH_ALL)
            .map { it.serviceInfo.name }.first { it.startsWith(context.packageName) }
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("job", "42") }))
        service.onNewToken("token-1")

        // Logs are looked up under the service's class name, so the service must use exactly that
        // as its tag. The message data is expected to print as {job=42}.
        val logs = ShadowLog.getLogsForTag(name).filter { it.type == Log.DEBUG }.map { it.msg }
        assertTrue(logs.toString(), logs.any { it == "onMessageReceived: {job=42}" })
        assertTrue(logs.toString(), logs.any { it == "onNewToken: token-1" })
    }
}
