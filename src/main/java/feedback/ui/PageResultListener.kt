package feedback.ui

import ru.ixrenia.sdk.api.network.entities.PageResult

/**
 * Receives what a form page produces: a request to close, a submitted page and changed fields.
 */
interface PageResultListener {
    fun onCloseRequested()

    /**
     * Carries the submitted page's result together with the id of the page to go to next.
     */
    fun onPageResult(nextPageId: String, result: PageResult)

    fun onFieldChanged(field: BaseFieldView)
}
