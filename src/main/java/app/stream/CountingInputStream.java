/*
 * Wraps an InputStream, counts each byte it hands to callers in bytesRead, and turns end of
 * stream, close and IOException into events on its EventDispatcher. In buffered mode the
 * constructor reads up to 2048 bytes ahead into a ByteBuffer. Each read, skip and available call
 * uses those bytes first and only then goes to the wrapped stream. Buffer access is guarded by
 * locking the buffer object. Whichever of fireClose or fireError reaches the dispatcher first
 * wins, and after that neither sends anything.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.log.Logger2;
import app.log.LoggerHolder;

/**
 * An input stream that counts the number of bytes read and reports
 * close and error events to its listeners. It can optionally pre-read
 * the start of the input into an internal buffer.
 */
public final class CountingInputStream extends InputStream {

    public static final Logger2 log = LoggerHolder.instance;

    public final EventDispatcher listeners = new EventDispatcher();

    public final InputStream stream;

    public boolean buffered = false;

    /**
     * Null unless the buffered constructor ran; after filling, the bytes between position 0 and
     * the limit are the unread pre-read data.
     */
    public final ByteBuffer buffer;

    /**
     * Pre-read bytes are counted only when a read or skip consumes them, not when fillBuffer loads
     * them.
     */
    public long bytesRead = 0L;

    /**
     * Create a new CountingInputStream to track an existing
     * InputStream by feeding it to reads() from this instance.
     */
    public CountingInputStream(final InputStream in) {
        this.stream = in;
        this.buffer = null;
    }

    /**
     * Create a new CountingInputStream to track an existing
     * InputStream by feeding it to reads() from this instance, with
     * the option of pre-reading into an internal buffer.
     */
    public CountingInputStream(final InputStream in, final boolean buffered) {
        this.stream = in;
        this.buffered = buffered;
        if (buffered) {
            buffer = ByteBuffer.allocate(2048); // 2kb
            // The pre-read happens inside the constructor, so creating a buffered instance can
            // block on the wrapped stream.
            fillBuffer();
        } else {
            buffer = null;
        }
    }

    // final event handlers
    public final void fireError(final Exception ex) {
        // Once the dispatcher is closed no event is built; the event carries the byte count at the
        // moment of failure.
        if (!listeners.isClosed()) {
            listeners.dispatchError(new StreamEvent(this, bytesRead, ex));
        }
    }

    public final void fireClose() {
        if (!listeners.isClosed()) {
            listeners.dispatchClose(new StreamEvent(this, bytesRead, null));
        }
    }

    /**
     * Refill the internal buffer from the underlying input stream.
     */
    public void fillBuffer() {
        if (buffer == null) {
            return;
        }
        // ByteBuffer.allocate gives a buffer with a backing array, which the read below fills
        // directly.
        if (!buffer.hasArray()) {
            return;
        }

        synchronized (buffer) {
            int len = 0;
            try {
                // A single read call, so the buffer may hold fewer bytes than the stream could
                // supply; an IOException is only logged and leaves len at 0.
                len = stream.read(buffer.array(), 0, buffer.capacity());
            } catch (IOException ex) {
                log.error(ex.toString());
            }

            // The limit decides how much later reads can take: 500 bytes read gives limit 500, a
            // failure or end of stream gives limit 0 so reads fall through to the stream, and a
            // full 2048-byte read keeps the original limit.
            if (len <= 0) {
                ((Buffer) buffer).limit(0);
            } else if (len < buffer.capacity()) {
                ((Buffer) buffer).limit(len);
            }
        }
    }

    /**
     * A predicate method to check if the internal ByteBuffer
     * has any more data.
     */
    public final boolean bufferHas(final long len) {
        return buffer.remaining() >= len;
    }

    /**
     * Helper to read buffer data.
     */
    public final int readFromBuffer(
            final byte[] b, final int off, final int remaining) {
        // Callers pass at most the remaining count, as ByteBuffer.get requires; the result is the
        // drop in remaining, which is the number of bytes copied, or -1 when nothing was left.
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int pos = buffer.remaining();
        buffer.get(b, off, remaining);
        return pos - buffer.remaining();
    }

    //
    // InputStream methods
    //

    // add wrapping exception handlers to the outward IOException
    // facing methods that perform read-like operations to signal the
    // appropriate event type on the stream.

    @Override
    public void close() throws IOException {
        try {
            // The close event is sent only after the wrapped stream closes; if closing fails the
            // error event is sent instead, and either event closes the dispatcher.
            stream.close();
            fireClose();
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public int read() throws IOException {
        if (buffered) {
            synchronized (buffer) {
                // Masking with 0xFF maps the signed byte to 0..255, so only -1 means end of data;
                // an empty buffer falls through to the stream below.
                if (bufferHas(1L)) {
                    int b = buffer.hasRemaining() ?
                            (buffer.get() & 0xFF) : -1;
                    if (b >= 0) {
                        ++bytesRead;
                    }
                    return b;
                }
            }
        }

        try {
            int b = stream.read();
            // Reaching end of stream fires the close event even before close() is called, and the
            // dispatcher then ignores the later close.
            if (b >= 0) {
                ++bytesRead;
            } else {
                fireClose();
            }
            return b;
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public int read(final byte[] b) throws IOException {
        int off = 0;
        int len = b.length;

        if (buffered) {
            synchronized (buffer) {
                // The whole array fits in the buffered bytes, so it is filled without touching the
                // stream.
                if (bufferHas(len)) {
                    int count = readFromBuffer(b, 0, b.length);
                    if (count < 0) {
                        throw new IOException("readBufferBytes failed");
                    }
                    bytesRead += count;
                    return count;
                }

                // Otherwise whatever is left is copied first; with 300 unread bytes and a
                // 1000-byte array, the stream is then asked for 700 bytes at offset 300.
                int remain = buffer.remaining();
                if (remain > 0) {
                    int count = readFromBuffer(b, off, remain);
                    if (count < 0) {
                        throw new IOException(
                                "partial read from buffer failed");
                    }
                    len -= count;
                    off += count;
                    bytesRead += count;
                }
            }
        }
        try {
            int count = stream.read(b, off, len);
            // If part of the array came from the buffer, end of stream returns just that count
            // without a close event; only an empty result fires close and returns -1.
            if (count < 0) {
                if (off <= 0) { // off == 0
                    fireClose();
                    return count;
                }
                return off;
            }
            bytesRead += count;
            return count + off;
        } catch (IOException ex) {
            // Unlike the other overloads, this one also reports the exception to the logger,
            // standard output and the stack trace before sending the error event.
            log.error(ex.toString());
            System.out.println("NOTIFY STREAM ERROR: " + ex);
            ex.printStackTrace();
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public int read(final byte[] b, final int o, final int l)
            throws IOException {
        int off = o;
        int len = l;
        int fromBuffer = 0;

        if (buffered) {
            synchronized (buffer) {
                // Same scheme as read(byte[]) but with the caller's offset; fromBuffer holds the
                // buffered part, so 100 buffered plus 50 streamed returns 150, and end of stream
                // after such a copy returns 100 without a close event.
                if (bufferHas(len)) {
                    int count = readFromBuffer(b, off, len);
                    if (count < 0) {
                        throw new IOException("readBufferBytes failed");
                    }
                    bytesRead += count;
                    return count;
                }

                int remain = buffer.remaining();
                if (remain > 0) {
                    fromBuffer = readFromBuffer(b, off, remain);
                    if (fromBuffer < 0) {
                        throw new IOException(
                                "partial read from buffer failed");
                    }
                    len -= fromBuffer;
                    off += fromBuffer;
                    bytesRead += fromBuffer;
                }
            }
        }
        try {
            int count = stream.read(b, off, len);
            if (count < 0) {
                if (fromBuffer <= 0) {
                    fireClose();
                    return count;
                }
                return fromBuffer;
            }
            bytesRead += count;
            return count + fromBuffer;
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public long skip(final long n) throws IOException {
        long count = n;
        int fromBuffer = 0;
        if (buffered) {
            synchronized (buffer) {
                // A skip that stays inside the buffered bytes only moves the position forward and
                // counts all n bytes.
                if (bufferHas(count)) {
                    ((Buffer) buffer).position(buffer.position() + (int) count);
                    bytesRead += n;
                    return n;
                }

                // Otherwise the rest of the buffer is consumed and the stream skips the
                // difference: with 10 buffered bytes and n = 25, the stream is asked to skip 15
                // and the result is 10 plus what it actually skipped.
                fromBuffer = buffer.remaining();
                count -= fromBuffer;
                if (count <= 0) {
                    throw new IOException(
                            "partial read from buffer (skip) failed");
                }

                ((Buffer) buffer).position(buffer.limit());
                bytesRead += fromBuffer;
            }
        }
        try {
            long skipped = stream.skip(count);
            bytesRead += skipped;
            return skipped + fromBuffer;
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public int available() throws IOException {
        // Unread buffered bytes are added to the wrapped stream's own estimate.
        int count = buffered ? buffer.remaining() : 0;
        try {
            return count + stream.available();
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public void mark(final int limit) {
        // Mark and reset act only on the wrapped stream; neither one changes bytesRead or the
        // internal buffer's position.
        if (!stream.markSupported()) {
            return;
        }
        stream.mark(limit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public void reset() throws IOException {
        if (!stream.markSupported()) {
            return;
        }
        try {
            stream.reset();
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

}
