package cloud.galvenor.galvenor_firebase

import push.PushProvider

/** Pushes delivered by Firebase Cloud Messaging (see ru.cysavio.android.MessagingService). */
object GalvenorFirebase : PushProvider {
    /**
     * The short name this provider reports through PushProvider.
     */
    override val tag = "FCM"
}
