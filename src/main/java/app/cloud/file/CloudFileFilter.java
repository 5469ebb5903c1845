/*
 * Accepts only regular files and rejects directories; the CloudUploadDir passed to the constructor
 * is not kept.
 */
package app.cloud.file;

import java.io.File;
import java.io.FileFilter;

public class CloudFileFilter implements FileFilter {
    public CloudFileFilter(CloudUploadDir uploadDir) {}

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
