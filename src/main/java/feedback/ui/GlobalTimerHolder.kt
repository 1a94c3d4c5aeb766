/*
 * Holds the injected RequestQueueStorage and a cached last start time; injection runs in init.
 */
package feedback.ui

import javax.inject.Inject
import org.joda.time.DateTime

internal class GlobalTimerHolder(initializer: () -> Unit) {

    @Inject
    lateinit var sharedPrefApi: RequestQueueStorage

    var lastStartTime: DateTime? = null

    init {
        SdkComponent.sdkComponent.inject(this)
    }
}
