/*
 * Adds a remote destination, source settings and a path list to the upload record; resumable,
 * cancellable and encrypted default to true, and the constructor leaves paths null for callers to
 * set.
 */
package upload;

import java.util.HashMap;
import java.util.List;

import files.FileListSource;

public class UploadTask extends UploadInfo {

    public String remotePath;
    public List<String> paths;
    public FileListSource settings;
    public boolean resumable = true;
    public boolean cancellable = true;
    public boolean encrypted = true;

    public UploadTask(String uploadId, String remotePath, long lastUploadTime, boolean uploading,
                      String commandId, FileListSource settings,
                      HashMap<String, String> specificParams) {
        super(uploadId, lastUploadTime, uploading, commandId, specificParams);
        this.remotePath = remotePath;
        this.settings = settings;
    }
}
