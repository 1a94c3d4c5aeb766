// Stand-in for the store app's review service (the store app, ru.vk.store, can't be had): issues
// review info to an app, and readies the review flow for info it issued.
package ru.vk.store

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import review.RemoteReviewFlowProvider
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ReviewService : Service() {
    private val binder = object : RemoteReviewFlowProvider.Stub() {
        override fun requestReviewInfo(applicationId: String): Bundle {
            require(applicationId.isNotEmpty()) { "No application id" }
            val token = UUID.randomUUID().toString()
            issued[applicationId] = token
            return Bundle().apply { putString(KEY_REVIEW_TOKEN, token) }
        }

        override fun requestReviewFlow(applicationId: String, reviewInfo: Bundle) {
            val token = reviewInfo.getString(KEY_REVIEW_TOKEN)
            check(token != null && issued.remove(applicationId, token)) { "No review info was issued to $applicationId" }
            ready[applicationId] = token
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    internal companion object {
        const val KEY_REVIEW_TOKEN = "REVIEW_TOKEN"
        private val issued = ConcurrentHashMap<String, String>()

        /** Review flows readied, by application id; the review activity takes them. */
        val ready = ConcurrentHashMap<String, String>()
    }
}
