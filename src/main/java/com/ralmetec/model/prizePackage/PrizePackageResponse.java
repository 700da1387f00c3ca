/*
 * Gson maps the "data" key of the prize-package reply onto a Data object, and toString prints it
 * through Data's own toString.
 */
package com.ralmetec.model.prizePackage;

import com.google.gson.annotations.SerializedName;

public class PrizePackageResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PrizePackageResponse{" +
                "data=" + data +
                '}';
    }
}
