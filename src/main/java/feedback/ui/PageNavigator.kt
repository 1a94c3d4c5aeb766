package feedback.ui

import ru.ixrenia.sdk.api.network.entities.Page

internal class PageNavigator(items: Array<Page>) {
    val pages = arrayListOf<Page>()
    private var currentIndex = 0
    /**
     * Throws IndexOutOfBoundsException when the navigator was built from an empty array.
     */
    val currentPage
        get() = pages[currentIndex]

    init {
        String.empty()
        pages.addAll(items)
    }

    fun selectPageById(nextPageId: String) {
        // The last page with a matching id wins, and an unknown id leaves the current page
        // unchanged.
        pages.forEachIndexed { i, page ->
            if (page.id == nextPageId) {
                currentIndex = i
            }
        }
    }
}
