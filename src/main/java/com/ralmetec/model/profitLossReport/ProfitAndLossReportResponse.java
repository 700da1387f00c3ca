/*
 * Holds the "content" array of the profit and loss report, one row per element; Content here is
 * this package's own class, not the member or report one.
 */
package com.ralmetec.model.profitLossReport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfitAndLossReportResponse {

    /**
     * Null when the key is missing.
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
        return "ProfitAndLossReportResponse{" +
                "content=" + content +
                '}';
    }
}
