/*
 * Gson target holding one "message" string, null when the key is missing; toString prints it for
 * logging.
 */
package com.ralmetec.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawalApprovedDisapprovedResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "WithdrawalApprovedDisapprovedResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
