/*
 * Holds the state of one upload: its timing, whether it is in progress, a command id, a response
 * code, error text and extra parameters.
 */
package upload;

import java.util.HashMap;

public class UploadInfo {
    public long lastUploadTime;
    public boolean uploading;
    public String commandId;
    /**
     * Starts at 2, and errorMsg starts at "no error"; the constructor sets neither.
     */
    public int cloudMsgResponseCode = 2;
    public String errorMsg = "no error";
    public long operateTime = 0;
    public HashMap<String, String> specificParams = null;
    public String uploadId;

    public UploadInfo(String uploadId, long lastUploadTime, boolean uploading,
                      String commandId, HashMap<String, String> specificParams) {
        this.lastUploadTime = lastUploadTime;
        this.uploading = uploading;
        this.commandId = commandId;
        // Replaces the field's default of 0 with the construction time in milliseconds since the
        // epoch.
        this.operateTime = System.currentTimeMillis();
        // The map is kept by reference, so later changes the caller makes to it show here.
        this.specificParams = specificParams;
        this.uploadId = uploadId;
    }

    @Override
    public String toString() {
        // uploadId is not part of this text.
        return "UploadInfo{" +
                "lastUploadTime=" + lastUploadTime +
                ", isUploading=" + uploading +
                ", commandId='" + commandId + '\'' +
                ", cloudMsgResponseCode=" + cloudMsgResponseCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", operateTime=" + operateTime +
                ", specificParams=" + specificParams +
                '}';
    }
}
