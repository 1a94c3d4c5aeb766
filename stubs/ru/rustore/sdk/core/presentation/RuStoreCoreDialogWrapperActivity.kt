// Stand-in for the RuStore SDK's dialog-wrapper activity (the RuStore SDK can't be had): starts
// the store's request for a result and hands that result to the listener it was started for.
package ru.rustore.sdk.core.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import app.store.activity.ActivityResultListener

class RuStoreCoreDialogWrapperActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            startActivityForResult(intent.getParcelableExtra(EXTRA_REQUEST), REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            @Suppress("DEPRECATION")
            val receiver = intent.getParcelableExtra<ResultReceiver>(EXTRA_RECEIVER)
            receiver?.send(resultCode, data?.let { Bundle().apply { putParcelable(EXTRA_DATA, it) } })
            finish()
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
        private const val EXTRA_REQUEST = "REQUEST_INTENT"
        private const val EXTRA_RECEIVER = "RESULT_RECEIVER"
        private const val EXTRA_DATA = "RESULT_DATA"

        /** The intent that starts this activity for request, telling listener its result. */
        @JvmStatic
        fun b(context: Context, listener: ActivityResultListener, request: Intent): Intent {
            val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    @Suppress("DEPRECATION")
                    listener.onActivityResult(resultCode, resultData?.getParcelable(EXTRA_DATA))
                }
            }
            return Intent(context, RuStoreCoreDialogWrapperActivity::class.java)
                .putExtra(EXTRA_REQUEST, request)
                .putExtra(EXTRA_RECEIVER, receiver)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
