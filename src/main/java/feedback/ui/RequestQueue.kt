/*
 * Keeps queued requests in memory, mirrored to RequestQueueStorage, in first-in, first-out order.
 * The constructor loads the list through getItems. add appends to the tail of both the list and
 * storage, removeFirst drops index 0 of both, and the peek methods read the head.
 */
package feedback.ui

import io.reactivex.Completable
import ru.ixrenia.sdk.api.network.entities.QueueData
import ru.ixrenia.sdk.api.network.entities.RequestType

internal class RequestQueue(mSharedPrefApi: RequestQueueStorage) {
    val sharedPref: RequestQueueStorage = mSharedPrefApi
    private var items: MutableList<QueueData>? = null

    init {
        getItems()
    }

    @Synchronized
    fun removeFirst() {
        val list = items
        if (list != null) {
            // getItems can be called here because the monitor is reentrant. On an empty queue,
            // nothing is removed from memory or storage.
            val isNotEmpty = !getItems().isEmpty()
            if (isNotEmpty) {
                val list2 = items
                if (list2 != null) {
                    list2.removeAt(0)
                }
                sharedPref.removeRequest(0)
            }
        }
    }

    fun <T> peekData(): T {
        val items = getItems()
        // get(0) throws on an empty queue. The cast to T is unchecked, so a wrong T only fails
        // where the caller uses the value.
        return items.get(0).data as T
    }

    fun peekRequestType(): RequestType {
        val items = getItems()
        return items.get(0).requestType
    }

    @Synchronized
    fun add(element: QueueData) {
        if (items != null) {
            val copy = element.copy()
            val list = items
            if (list != null) {
                list.add(copy)
            }
            sharedPref.saveRequest(element)
        }
    }

    /** Adds [element] on the scheduler the caller subscribes on. */
    fun addAsync(element: QueueData): Completable = Completable.create(QueueDataTask(this, element))

    @Synchronized
    fun getItems(): List<QueueData> {
        if (items == null) {
            items = sharedPref.loadQueue()
        }
        val list = items
        return list as List<QueueData>
    }

    override fun toString(): String {
        return getItems().toString()
    }
}
