package app.stream;

/**
 * Each listener gets at most one call, either onClose or onError, never both.
 */
public interface StreamListener {

    /**
     * Callback for stream close events.
     */
    void onClose(StreamEvent event);

    /**
     * Callback for stream errors. These signal exceptions that occurred
     * on the underlying stream.
     */
    void onError(StreamEvent event);

}
