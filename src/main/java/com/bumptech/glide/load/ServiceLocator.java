/*
 * Asks an ordered list of ImageHeaderParser instances for an image's orientation or type, reading
 * from a file descriptor, an InputStream or a ByteBuffer. Each public method wraps its source in a
 * callback. The callback runs one parser against that source and then does the source's cleanup
 * step in a finally block. A shared loop, runOrientationParsers or runTypeParsers, calls the
 * callback on each parser in list order until one returns a known result. Orientation uses -1 as
 * its "not found" value and type uses ImageType.UNKNOWN; that value is also returned for a null
 * stream or buffer, or for an empty parser list.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import stream.RecyclableBufferedInputStream;

import util.PageTimerTask;

public final class ServiceLocator {
    public static int getOrientationFromFd(List<ImageHeaderParser> parsers,
                                                final ParcelFileDescriptorRewinder rewinder,
                                                final ArrayPool pool) throws IOException {
        // Each parser gets a new FileInputStream over the rewinder's descriptor, wrapped in a
        // pool-backed RecyclableBufferedInputStream. The finally block releases that wrapper and
        // calls rewindAndGet again, and it runs even when the parser throws; that exception then
        // ends the search.
        return runOrientationParsers(parsers, new OrientationCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is =
                            new RecyclableBufferedInputStream(
                                    new FileInputStream(rewinder
                                            .rewindAndGet()
                                            .getFileDescriptor()),
                                    pool);
                    return parser.getOrientation(is, pool);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int getOrientationFromStream(List<ImageHeaderParser> parsers,
                                                    InputStream is, final ArrayPool pool) throws IOException {
        if (is == null){
            return -1;
        } else {
            // All parsers read the same stream one after another, which only works if the stream
            // can be reset. A stream without mark support is wrapped in a pool-backed buffered
            // stream that provides it.
            if (!is.markSupported()) {
                InputStream wrapped = new RecyclableBufferedInputStream(is, pool);
                is = wrapped;
            }

            // The mark is set before any parser reads. The reset() after each parser returns to
            // this point, as long as that parser read no more than 5242880 bytes past it.
            is.mark(5242880);
            final InputStream finalIs = is;
            return runOrientationParsers(parsers, new OrientationCallback() {
                @Override
                public int parse(ImageHeaderParser parser) throws IOException {
                    try {
                        return parser.getOrientation(finalIs, pool);
                    } finally {
                        finalIs.reset();
                    }
                }
            });
        }
    }

    public static int getOrientationFromBuffer(List<ImageHeaderParser> parsers,
                                                            final ByteBuffer buffer, final ArrayPool pool)
            throws IOException {
        // A null buffer returns -1 without calling any parser.
        if (buffer == null) {
            return -1;
        }
        return runOrientationParsers(parsers, new OrientationCallback() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(buffer, pool);
                } finally {
                    // PageTimerTask.release is called on the buffer after every parser, whether
                    // that parser returned a value or threw.
                    PageTimerTask.release(buffer);
                }
            }
        });
    }

    /**
     * Returns the first result other than -1, so list order decides precedence. For example, with
     * parsers returning -1 and then 6, the result is 6 and any later parser is not called. An
     * empty list, or every parser returning -1, gives -1. An IOException from a parser propagates
     * at once.
     */
    private static int runOrientationParsers(List<ImageHeaderParser> parsers,
                                             ServiceLocator.OrientationCallback callback) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int result = callback.parse(parser);
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Keeps the shared loop independent of the data source; each public method supplies an
     * anonymous implementation that closes over its source and pool.
     */
    private interface OrientationCallback {
        /** Returns the orientation for the image header parser. */
        int parse(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Uses the same mark-and-reset scheme as getOrientationFromStream, but a null stream gives
     * ImageType.UNKNOWN and parsers are asked for getType, which takes no pool.
     */
    public static ImageHeaderParser.ImageType getTypeFromStream(List<ImageHeaderParser> parsers,
                                                                     InputStream is, final ArrayPool pool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            InputStream wrapped = new RecyclableBufferedInputStream(is, pool);
            is = wrapped;
        }
        is.mark(5242880);
        final InputStream finalIs = is;
        return runTypeParsers(parsers, new TypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(finalIs);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * Mirrors getOrientationFromFd: it builds a new pool-backed stream per parser over the
     * descriptor, then releases it in finally and calls rewindAndGet once more.
     */
    public static ImageHeaderParser.ImageType getTypeFromFd(List<ImageHeaderParser> parsers,
                                                                 final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return runTypeParsers(
                parsers,
                new TypeCallback() {
                    @Override
                    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(
                                                    rewinder.rewindAndGet().getFileDescriptor()),
                                            pool);
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                is.release();
                            }
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Unlike the orientation variant, this takes no pool; the buffer is still passed to
     * PageTimerTask.release after each parser.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List<ImageHeaderParser> parsers,
                                                                     final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return runTypeParsers(parsers, new TypeCallback() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    PageTimerTask.release(buffer);
                }
            }
        });
    }

    /**
     * Uses the same first-match loop as runOrientationParsers, with UNKNOWN as the sentinel: a
     * parser returning UNKNOWN hands over to the next, and UNKNOWN is returned if no parser
     * recognizes the data.
     */
    private static ImageHeaderParser.ImageType runTypeParsers(List<ImageHeaderParser> parsers,
                                                                  ServiceLocator.TypeCallback callback) throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type = callback.parse(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
    private interface TypeCallback {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }
}
