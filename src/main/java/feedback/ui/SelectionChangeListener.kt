package feedback.ui

/**
 * Told how many items are selected after each change.
 */
interface SelectionChangeListener {
    /**
     * count is the total after the change, not the difference.
     */
    fun onSelectionChanged(count: Int)
}
