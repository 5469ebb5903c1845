/*
 * Receives counts of written bytes and exposes a path and an offset.
 */
package transfer;

public interface TransferListener {
    void onBytesWritten(long bytesWritten);
    String getPath();
    void setOffset(long offset);
    long getOffset();
}
