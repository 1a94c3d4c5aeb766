/*
 * Receives Firebase messaging callbacks. Each incoming message is shown as a notification through
 * PushHelper, on a fixed channel, with MainActivity as the target activity. Each new token goes to
 * PushHelper for the Galvenor Firebase platform and to AppsFlyer as its uninstall token.
 */
package ru.cysavio.android

import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushHelper

class MessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The map is always empty, so no extra data is attached.
        val extras = emptyMap<String, String>()
    
        PushHelper.showNotification(
            context = applicationContext,
            remoteMessage = remoteMessage,
            channelId = "acme-android_b2c_id",
            channelName = "acme",
            smallIconRes = R.drawable.ic_stat_notify,
            targetActivity = MainActivity::class.java,
            channelDescription = "acme-android_notifications",
            extras = extras
        )
    }
    
    override fun onNewToken(token: String) {
        PushHelper.sendToken(
            context = applicationContext,
            token = token,
            platform = GalvenorFirebase
        )
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
