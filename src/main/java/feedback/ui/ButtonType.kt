package feedback.ui

/**
 * The two buttons of a screenshot field: attach an image from the gallery, or take a screenshot.
 */
enum class ButtonType {
    TYPE_ATTACH,
    TYPE_SCREENSHOT
}
