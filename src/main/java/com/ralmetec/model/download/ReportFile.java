/*
 * Two strings read from JSON, fileName and extension, with toString for logging.
 */
package com.ralmetec.model.download;

import com.google.gson.annotations.SerializedName;

/**
 * Name and extension of a generated report file, the two path parts of its download URL.
 */
public class ReportFile {

    /**
     * Null if its key is missing. Joining it into a path without a check gives literal text, for
     * example "reports/" + null gives "reports/null".
     */
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("extension")
    private String extension;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "ReportFile{" +
                "fileName='" + fileName + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
