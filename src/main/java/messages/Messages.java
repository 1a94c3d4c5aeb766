package messages;

/**
 * Generated from the plug-in's message definitions: what the Flutter side can call on the
 * platform side. Each call answers once through its Result.
 */
public class Messages {
    private Messages() {}

    /**
     * Each invocation must call exactly one of success or error.
     */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public interface Api {
        /**
         * With a Void result, success is called with null.
         */
        void initialize(Result<Void> result);

        void fetchInfo(Result<Void> result);

        void show(Result<Void> result);
    }
}
