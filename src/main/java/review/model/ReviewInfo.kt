package review.model

import android.os.Bundle

/**
 * What the store's review service issued for a review; handed back to the store to show it.
 */
class ReviewInfo(private val bundle: Bundle) {
    /**
     * This returns a copy, so adding or removing keys on it leaves this info unchanged.
     */
    fun toBundle(): Bundle = Bundle(bundle)
}
