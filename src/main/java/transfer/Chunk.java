/*
 * Describes one piece of a file by its path, offset and length.
 */
package transfer;

public class Chunk {
    public String path;
    public long offset;
    public long length;
}
