/*
 * Completable source that adds one QueueData item to the RequestQueue and then signals completion,
 * so the item is enqueued again on every subscription.
 */
package feedback.ui;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import ru.ixrenia.sdk.api.network.entities.QueueData;

public final class QueueDataTask implements CompletableOnSubscribe {

    public final RequestQueue requestQueue;
    public final QueueData data;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        this.requestQueue.add(this.data);
        emitter.onComplete();
    }

    public QueueDataTask(RequestQueue requestQueue, QueueData data) {
        this.requestQueue = requestQueue;
        this.data = data;
    }
}
