package feedback.ui

import ru.ixrenia.sdk.api.network.entities.Page

internal class PageNavigator(items: Array<Page>) {
    val pages = arrayListOf<Page>()
    var currentIndex = 0
        private set
    /**
     * Throws IndexOutOfBoundsException when the navigator was built from an empty array.
     */
    val currentPage
        get() = pages[currentIndex]

    init {
        String.empty
        pages.addAll(items)
    }

    fun selectPageById(nextPageId: String) {
        // An empty id (no transform chose a page) moves to the next page. The last page with a
        // matching id wins, and an unknown id leaves the current page unchanged.
        if (nextPageId.isEmpty()) {
            currentIndex = minOf(currentIndex + 1, pages.lastIndex)
            return
        }
        pages.forEachIndexed { i, page ->
            if (page.id == nextPageId) {
                currentIndex = i
            }
        }
    }
}
