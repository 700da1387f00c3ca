/*
 * Gson target holding one country's code string; a missing "code" key leaves it null.
 */
package com.ralmetec.model;

import com.google.gson.annotations.SerializedName;

/**
 * One country of common/countries; code is the dialling code, e.g. "+60".
 */
public class CountryDTO {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
