package review

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The store's review service as both sides speak it over Binder: [Proxy] writes each call into a
 * Parcel, the service's [Stub] reads it and writes back the result, or the exception it threw.
 */
interface RemoteReviewFlowProvider : IInterface {
    /** Issues review info for the app. */
    fun requestReviewInfo(applicationId: String): Bundle

    /** Readies the review flow for the app with the info issued to it. */
    fun requestReviewFlow(applicationId: String, reviewInfo: Bundle)

    abstract class Stub : Binder(), RemoteReviewFlowProvider {
        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Any other code goes to Binder's own handling, such as interface queries and dumps.
            if (code != REQUEST_REVIEW_INFO && code != REQUEST_REVIEW_FLOW) {
                return super.onTransact(code, data, reply, flags)
            }
            // This throws SecurityException if the caller's token differs from DESCRIPTOR. It sits
            // outside the try, so that failure is not written into the reply.
            data.enforceInterface(DESCRIPTOR)
            // A null id string arrives as an empty application id.
            val applicationId = data.readString().orEmpty()
            try {
                val result = if (code == REQUEST_REVIEW_INFO) {
                    requestReviewInfo(applicationId)
                } else {
                    // The bundle is read after the id, the order Proxy writes them. A missing
                    // bundle becomes an empty one.
                    requestReviewFlow(applicationId, data.readBundle(javaClass.classLoader) ?: Bundle())
                    null
                }
                // This header must precede the result because Proxy calls readException before
                // reading the bundle.
                reply?.writeNoException()
                result?.let { reply?.writeBundle(it) }
            } catch (e: RuntimeException) {
                // Proxy's readException rethrows this on the calling side.
                reply?.writeException(e)
            }
            return true
        }
    }

    /** Calls a service that may run in another process. */
    class Proxy(private val remote: IBinder) : RemoteReviewFlowProvider {
        override fun asBinder(): IBinder = remote

        override fun requestReviewInfo(applicationId: String): Bundle =
            call(REQUEST_REVIEW_INFO, applicationId, null) { it.readBundle(javaClass.classLoader) ?: Bundle() }

        override fun requestReviewFlow(applicationId: String, reviewInfo: Bundle) =
            call(REQUEST_REVIEW_FLOW, applicationId, reviewInfo) {}

        private fun <T> call(code: Int, applicationId: String, bundle: Bundle?, read: (Parcel) -> T): T {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeString(applicationId)
                // The info request carries no bundle, and Stub reads none for it.
                bundle?.let { data.writeBundle(it) }
                remote.transact(code, data, reply, 0)
                // Throws the exception the service wrote, if any.
                reply.readException()
                return read(reply)
            } finally {
                data.recycle()
                reply.recycle()
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "ru.vk.store.provider.review.RemoteReviewFlowProvider"
        /**
         * Both sides must use these exact codes; FIRST_CALL_TRANSACTION is the lowest code for
         * user calls.
         */
        const val REQUEST_REVIEW_INFO = IBinder.FIRST_CALL_TRANSACTION
        const val REQUEST_REVIEW_FLOW = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
