/*
 * Gson target holding a total as a double and a list of TopupDTO, one per element of "topupList".
 */
package com.ralmetec.model.commission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Commissions of one month: the total and one TopupDTO per top-up it came from.
 */
public class CommissionDTO {

    /**
     * A missing key reads as 0.0. As a double, decimals carry binary rounding: 0.1 + 0.2 prints
     * 0.30000000000000004.
     */
    @SerializedName("totalCommission")
    private double totalCommission;
    /**
     * Null when "topupList" is absent, and empty when the array is empty.
     */
    @SerializedName("topupList")
    private List<TopupDTO> topupList;

    public double getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(double totalCommission) {
        this.totalCommission = totalCommission;
    }

    public List<TopupDTO> getTopupList() {
        return topupList;
    }

    public void setTopupList(List<TopupDTO> topupList) {
        this.topupList = topupList;
    }
}
