package feedback.ui

/**
 * Callback a gallery adapter holds for its items.
 */
interface ItemCallback
