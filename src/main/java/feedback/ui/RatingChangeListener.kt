package feedback.ui

/**
 * Told the rating under the slider's thumb while the user drags it.
 */
interface RatingChangeListener {
    /**
     * RatingFieldView ignores a rating equal to its current value.
     */
    fun onRatingChanged(rating: Int)
}
