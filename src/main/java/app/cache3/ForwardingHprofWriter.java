/*
 * Forms the base of a chain of writers in which each method passes its arguments unchanged to the
 * delegate given at construction. Subclasses override only the calls they handle. A null delegate
 * ends the chain and turns every call into a no-op. Subclasses rename the parameters freely, so
 * arguments correspond by position, not by name.
 */
package app.cache3;

public class ForwardingHprofWriter {

    public ForwardingHprofWriter(ForwardingHprofWriter delegate) {
        this.delegate = delegate;
    }
    /**
     * Public and reassignable; null marks the end of the chain.
     */
    public ForwardingHprofWriter delegate;

    /**
     * With no delegate this returns null, so callers must allow for having no RecordWriter.
     */
    public RecordWriter beginRecord(int recordId, int version, long snapshotId) {
        if (this.delegate != null) {
            return this.delegate.beginRecord(recordId, version, snapshotId);
        }
        return null;
    }

    public void flush() {
        if (this.delegate != null) {
            this.delegate.flush();
        }
    }

    public void writeBytes(int recordId, int version, long snapshotId, byte[] subrecordId) {
        if (this.delegate != null) {
            this.delegate.writeBytes(recordId, version, snapshotId, subrecordId);
        }
    }

    /**
     * The parameter order is forwarded exactly as received, even where the names suggest
     * otherwise.
     */
    public void writeRefs(int recordId, int version, HexId[] b, int snapshotId, long p4) {
        if (this.delegate != null) {
            this.delegate.writeRefs(recordId, version, b, snapshotId, p4);
        }
    }

    public void setIdSize(String version, int recordId, long size) {
        if (this.delegate != null) {
            this.delegate.setIdSize(version, recordId, size);
        }
    }

    public void writeReferencePair(int snapshotId, HexId timestamp, int v2, HexId reference, int v3, long p6) {
        if (this.delegate != null) {
            this.delegate.writeReferencePair(snapshotId, timestamp, v2, reference, v3, p6);
        }
    }

    public void writeStringRecord(HexId id, String str, int int1, long long1) {
        if (this.delegate != null) {
            this.delegate.writeStringRecord(id, str, int1, long1);
        }
    }

    public void writeRefRecord(HexId int1, HexId id, HexId hexId, HexId int2, int int3, int long1, int long2, long hexId2) {
        if (this.delegate != null) {
            this.delegate.writeRefRecord(int1, id, hexId, int2, int3, long1, long2, hexId2);
        }
    }
}
