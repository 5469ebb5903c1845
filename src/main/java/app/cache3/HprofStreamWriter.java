/*
 * Writes selected HPROF-style records as the last writer in a chain, since its delegate is null.
 * String records and reference pairs go straight to the OutputStream behind a one-byte type
 * marker. Records begun through beginRecord write into the in-memory buffer instead. Any I/O
 * failure is rethrown wrapped in RuntimeException. setIdSize should come before tag-1 StreamRecord
 * writes, because it sets how many zero bytes pad them.
 */
package app.cache3;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import apm.monitor.filter.ApmUtils;

public class HprofStreamWriter extends ForwardingHprofWriter {

    public final OutputStream out;

    /**
     * Stays 0 until setIdSize runs, so tag-1 entries written before that get no padding.
     */
    public int idSize = 0;

    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public HprofStreamWriter(OutputStream out) {
        super(null);
        this.out = out;
    }

    @Override
    public RecordWriter beginRecord(int bp, int size, long id) {
        try {
            return new StreamRecord(bp, size, id);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void flush() {
        try {
            this.out.flush();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeBytes(int version, int id, long recordId, byte[] subrecordId) {
        // Only when the first argument equals 44 is that value written, as a single byte;
        // otherwise nothing is written.
        if (version == 44) {
            try {
                this.out.write(version);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void writeRefs(int recordId, int version, HexId[] filePosition, int numRecords, long data) {

    }

    @Override
    public void setIdSize(String version, int ioe, long tag) {
        try {
            // Only the second argument is kept; the string and long are ignored.
            this.idSize = ioe;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeReferencePair(int bytesRemaining, HexId tag, int id, HexId recordId, int data, long version) {
        // Only the marker and the two ids' bytes are written; the int and long arguments are not
        // used.
        try {
            this.out.write(2);                                                             // 类型
            this.out.write(tag.bytes); // id
            this.out.write(recordId.bytes);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeStringRecord(HexId version, String id, int v2, long v3) {
        try {
            this.out.write(1);                                                             // 类型
            // The length comes from the caller's long, not from the encoded string, so the two
            // must agree.
            ApmUtils.writeShort(this.out, (int) v3);                                                      // 长度
            this.out.write(version.bytes);
            // The string is encoded as UTF-8, so its byte count can exceed its char count.
            byte[] bytes = id.getBytes(Charset.forName("UTF-8"));
            this.out.write(bytes, 0, bytes.length);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeRefRecord(HexId p1, HexId p2, HexId p3, HexId p4, int p5, int p6, int p7, long p8) {
    }

    /**
     * An inner class, so each record shares the outer writer's buffer and idSize.
     */
    public class StreamRecord extends RecordWriter {

        public StreamRecord(int bp, int size, long idx) {
            super(null);
            // size and idx are not stored; only the tag is kept.
            this.tag = bp;
        }

        public final int tag;

        @Override
        public void writeRecord(int int1, HexId data) {
            try {
                // Writes the low byte of int1, then the id. With idSize 4, a tag-1 entry is one
                // byte, the id bytes, then four zero bytes.
                HprofStreamWriter.this.buffer.write(int1);
                HprofStreamWriter.this.buffer.write(data.bytes);
                if (int1 == 1) {
                    ApmUtils.writeZeros(HprofStreamWriter.this.buffer, HprofStreamWriter.this.idSize);
                }
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }
}
