/*
 * Wraps an OutputStream and adds to bytesWritten only after each write to it returns normally. Any
 * IOException from close, flush or write sends an error event carrying the current count and is
 * then rethrown. A successful close sends a close event. Because the dispatcher delivers only its
 * first event, an error followed by close yields no close notification.
 */
package app.stream;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

    public final EventDispatcher listeners = new EventDispatcher();

    public final OutputStream out;

    public long bytesWritten = 0L;

    public CountingOutputStream(final OutputStream out) {
        this.out = out;
    }

    // internal event hooks
    public final void fireError(final Exception ex) {
        if (!listeners.isClosed()) {
            listeners.dispatchError(
                    new StreamEvent(this, bytesWritten, ex));
        }
    }

    //
    // OutputStream methods
    //

    // add exception handlers that cap any IoExceptions to the
    // underlying output stream operations and signal the appropriate
    // event to bound listeners.

    @Override
    public void close() throws IOException {
        try {
            out.close();
            // Checked here as well as inside dispatchClose, so no event object is built once the
            // dispatcher is closed.
            if (!listeners.isClosed()) {
                listeners.dispatchClose(new StreamEvent(this, bytesWritten, null));
            }
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public void write(int i) throws IOException {
        try {
            out.write(i);
            // The count grows by one only when the underlying write did not throw, so a failed
            // write leaves bytesWritten unchanged.
            ++bytesWritten;
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public void write(byte[] b) throws IOException {
        try {
            out.write(b);
            bytesWritten += b.length;
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        try {
            out.write(b, off, len);
            // Counts len, not the array size: write(b, 4, 10) adds 10.
            bytesWritten += len;
        } catch (IOException ex) {
            fireError(ex);
            throw ex;
        }
    }

}
