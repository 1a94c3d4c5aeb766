/*
 * Holds nullable form-view and screenshot-dialog slots and passes itself to the given visitor at
 * construction.
 */
package feedback.ui

internal class DialogHolder(fieldComponent: ElementVisitor) {
    var dialog: BaseFormView? = null
    var screenshotDialog: ScreenshotDialog? = null

    init { fieldComponent.visit(this) }
}
