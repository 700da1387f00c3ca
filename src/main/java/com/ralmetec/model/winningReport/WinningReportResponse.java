/*
 * Holds the list of Content entries that Gson fills from the "content" field of a winning report
 * reply; toString prints the list inside the class name.
 */
package com.ralmetec.model.winningReport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WinningReportResponse {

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
        return "WinningReportResponse{" +
                "content=" + content +
                '}';
    }
}
