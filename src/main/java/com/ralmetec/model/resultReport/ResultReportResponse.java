/*
 * Wraps the "content" array of the result report; Gson creates one Content row per element.
 */
package com.ralmetec.model.resultReport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultReportResponse {

    /**
     * Null, not empty, when the reply omits the key.
     */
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
        return "ResultReportResponse{" +
                "content=" + content +
                '}';
    }
}
