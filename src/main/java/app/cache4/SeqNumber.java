/*
 * Hands out increasing sequence numbers from a shared singleton, storing the last one in an
 * eight-byte memory-mapped file named after the current process so counting resumes across
 * restarts, or counting in memory when the file cannot be prepared.
 */
package app.cache4;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import app.log2.Logger2;
import app.process.ProcessChecker;

public class SeqNumber {
    public static String fileSuffix = "_seq_num.txt";
    public MappedByteBuffer mappedBuffer;
    public long seqNum = 0;

    public static class Holder {
        public static final SeqNumber instance = new SeqNumber();
    }

    /**
     * Returns the next sequence number, persisted in a per-process memory-mapped file.
     * Falls back to an in-memory counter if the file cannot be mapped.
     */
    public synchronized long next() {
        if (mappedBuffer == null) {
            try {
                // A process name such as "a.b:c" becomes the file name "a_b-c_seq_num.txt".
                String fileName = ProcessChecker.getProcessName().replace(".", "_").replace(":", "-") + fileSuffix;
                File file = new File(CacheDirectories.getBaseDirectory(), fileName);
                boolean result = file.exists();
                if (!result) {
                    file.createNewFile();
                }
                try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                    mappedBuffer = raf.getChannel()
                            .map(FileChannel.MapMode.READ_WRITE, 0, 8);
                }
                // A newly created file is seeded with 0, so the first call returns 0 and the next
                // call returns 1.
                if (!result) {
                    mappedBuffer.putLong(0, 0);
                    return 0;
                }
            } catch (Throwable e) {
                Logger2.errorWithThrowable2(LogConstants.TAG, "prepare seq_number fail.", e);
            }
        }
        if (mappedBuffer != null) {
            // The value is read, incremented and written back under the method lock, so a stored 5
            // makes this call return 6.
            seqNum = mappedBuffer.getLong(0);
            seqNum = seqNum + 1;
            mappedBuffer.putLong(0, seqNum);
            return seqNum;
        } else {
            // Post-increment means the in-memory fallback returns 0 on its first use.
            return seqNum++;
        }
    }

}
