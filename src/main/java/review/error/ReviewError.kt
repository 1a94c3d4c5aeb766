package review.error

/** Why a review can't be requested. */
open class ReviewError(message: String) : RuntimeException(message)

/** The store app is not installed. */
class ReviewUnavailableError : ReviewError("The store app is not installed")

/** The store app offers no review service. */
class ReviewServiceNotFoundError : ReviewError("The store's review service was not found")
