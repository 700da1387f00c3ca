/*
 * Gson target holding the "content" array as a list of this package's Content rows; the list is
 * null when the key is missing.
 */
package com.ralmetec.model.betNumberRecordReport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BetNumberRecordReportResponse {

    @SerializedName("content")
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "BetNumberRecordReportResponse{" +
                "content=" + content +
                '}';
    }
}
