package feedback.ui

/** Told when the active campaign has finished or been terminated. */
internal interface CampaignFinishListener {
    /**
     * Called for a normal finish and for a termination alike.
     */
    fun onFinish()
}
