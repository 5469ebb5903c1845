/*
 * Compression choices for uploads; UploadTask sends its batches with GZIP.
 */
package app.upload;

public enum CompressType
{
    NONE(0),
    GZIP(1),
    DEFLATER(2);

    CompressType(int value) {}
}
