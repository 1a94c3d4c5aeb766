/*
 * Hosts the Flutter UI and bridges Android intents to it and to the feedback SDK. onCreate starts
 * the feedback SDK and handles the launch intent, and onNewIntent handles intents delivered later
 * in the same way. configureFlutterEngine registers plugins, then opens the launch-settings
 * channel and sends it one flag. The flag says whether the launch intent carries the
 * notification-preferences category.
 */
package ru.cysavio.android

import launch.LaunchOptions
import launch.LaunchSettingsChannel
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import androidx.annotation.NonNull
import notification.Notifier
import activity.BaseFlutterActivity
import push.PushHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugins.GeneratedPluginRegistrant
import ru.ixrenia.pub.sdk.UXFbSettings
import ru.ixrenia.pub.sdk.IxreNia

class MainActivity : BaseFlutterActivity() {
    private lateinit var launchOptionsChannel: LaunchSettingsChannel
    private val launchSettingsChannelName = "recieve_launch_settings"
    private var pendingUrl: String = ""
    var viewReceiver: BroadcastReceiver? = null

    private val notificationPreferencesCategory = "NOTIFICATION_PREFERENCES"

    /**
     * Matches by substring, so any category containing NOTIFICATION_PREFERENCES counts, such as a
     * fully qualified name. A null category set gives false.
     */
    private fun hasNotificationCategory(intent: Intent): Boolean =
        intent
            .categories
            ?.toList()
            ?.any { it.contains(notificationPreferencesCategory) }
            ?: false

    /**
     * A null intent is skipped. A missing title or body becomes an empty string before it is
     * dispatched.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            PushHelper.attachActivity(this, intent)
            PushHelper.markHandled(intent)
            val title = PushHelper.getTitle(intent).orEmpty()
            val message = PushHelper.getBody(intent).orEmpty()
            Notifier.dispatch(title, message)
        }
    }

    /**
     * Assigns the lateinit channel. It reads the activity's current intent, which is the one it
     * was launched with unless it was replaced.
     */
    private fun setupLaunchChannel(binaryMessenger: BinaryMessenger) {
        launchOptionsChannel =
            LaunchSettingsChannel(
                binaryMessenger,
                launchSettingsChannelName,
            )
        val hasNotificationCategory = hasNotificationCategory(intent)
        val options = LaunchOptions(hasNotificationCategory)
        launchOptionsChannel.send(options)
    }

    /**
     * Plugins are registered before the base setup and before the launch channel sends anything.
     */
    override fun configureFlutterEngine(@NonNull flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        super.configureFlutterEngine(flutterEngine)

        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        setupLaunchChannel(binaryMessenger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init builds the instance only once. getInstance may still give null, and the ?. calls
        // then do nothing.
        IxreNia.init(application, "YOUR_IXRENIA_APP_ID")
        IxreNia.getInstance()?.setTheme(R.style.FeedBackThemeSokolov)
        IxreNia.getInstance()?.setSettings(UXFbSettings.default.apply {
            fieldsEventEnabled = true
        })
        // handle the intent the activity was started with
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // viewReceiver is never assigned here. While it is null, the ?. call forwards nothing.
        if (intent.action === Intent.ACTION_VIEW) {
            viewReceiver?.onReceive(applicationContext, intent)
        }
    }
}
