package feedback.ui;

import ru.ixrenia.sdk.api.network.entities.QueueData;

/**
 * Completable task that adds one item to the request queue and then signals completion; an
 * exception thrown by add skips the completion call.
 */
public final class QueueDataTask implements pj.d_2 {

    public final RequestQueue requestQueue;
    public final QueueData data;

    @Override
    public final void a(pj.b_2 emitter) {
        this.requestQueue.add(this.data);
        emitter.a();
    }

    public QueueDataTask(RequestQueue requestQueue, QueueData data) {
        this.requestQueue = requestQueue;
        this.data = data;
    }
}
