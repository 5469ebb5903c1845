/*
 * Subclasses must override writeRecord; the base throws NullPointerException.
 */
package app.cache3;

public class RecordWriter {

    public RecordWriter(RecordWriter delegate) {

    }

    public void writeRecord(int int1, HexId data) {
        throw null;
    }
}
