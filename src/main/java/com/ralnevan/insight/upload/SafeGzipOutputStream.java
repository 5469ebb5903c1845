package com.ralnevan.insight.upload;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * close() and finish() do nothing, so wrappers that close this stream leave the output open. Use
 * closeStream() and finishStream().
 */
public class SafeGzipOutputStream extends GZIPOutputStream {

    public SafeGzipOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    // no-op: the stream is only closed through closeStream()
    @Override
    public void close() {

    }

    // no-op: the stream is only finished through finishStream()
    @Override
    public void finish() {

    }

    public void closeStream() throws IOException {
        super.close();
    }

    public void finishStream() throws IOException {
        super.finish();
    }


}
