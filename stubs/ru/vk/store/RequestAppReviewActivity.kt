// Stand-in for the store app's review screen (the store app, ru.vk.store, can't be had): answers
// "ru.vk.store.RequestAppReview"; the review counts as done (RESULT_OK) when the store readied
// the flow for this app and review info, else the screen is cancelled.
package ru.vk.store

import android.app.Activity
import android.os.Bundle

class RequestAppReviewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationId = intent.getStringExtra("KEY_APPLICATION_ID")
        val token = intent.getStringExtra(ReviewService.KEY_REVIEW_TOKEN)
        val readied = applicationId != null && token != null && ReviewService.ready.remove(applicationId, token)
        setResult(if (readied) RESULT_OK else RESULT_CANCELED)
        finish()
    }
}
