package feedback.ui

/**
 * Told when the checked options of a group change, or when none is checked any more.
 */
interface OnGroupChangeListener {
    /**
     * Runs whenever the set of checked options changes, however many remain checked.
     */
    fun onGroupChanged()

    /**
     * Does nothing by default; ScaleFieldView overrides it so that clearing the choice resets its
     * value.
     */
    fun onNothingChecked() {}
}
