package app.stream;

import java.util.EventObject;

/**
 * An event raised by a counting stream, carrying the byte count at
 * the time of the event and the error, if any.
 */
public final class StreamEvent extends EventObject {

    /**
     * Bytes read or written by the source stream when the event fired.
     */
    public final long position;

    /**
     * Null for close events.
     */
    public final Exception error;

    public StreamEvent(final Object obj, final long pos, final Exception ex) {
        super(obj);
        this.position = pos;
        this.error = ex;
    }

}
