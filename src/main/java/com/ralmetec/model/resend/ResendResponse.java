/*
 * Reply to a resend request: Gson reads only the "message" key, and toString prints it quoted.
 */
package com.ralmetec.model.resend;

import com.google.gson.annotations.SerializedName;

public class ResendResponse {

    /**
     * Null when the reply has no "message" key.
     */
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
        return "ResendResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
