/*
 * Gson target wrapping one ReportFile under "file". It is null when the key is missing, so check
 * it before building a path from its name and extension.
 */
package com.ralmetec.model.download;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a report download request: the file to fetch from reports/download/.
 */
public class ReportDownloadResponse {

    @SerializedName("file")
    private ReportFile file;

    public ReportFile getFile() {
        return file;
    }

    public void setFile(ReportFile file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "ReportDownloadResponse{" +
                "file=" + file +
                '}';
    }
}
