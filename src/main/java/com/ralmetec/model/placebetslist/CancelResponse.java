/*
 * Reply to a cancellation: Gson reads only the "message" key, and ignores any other keys in the
 * reply.
 */
package com.ralmetec.model.placebetslist;

import com.google.gson.annotations.SerializedName;

public class CancelResponse {

    /**
     * Null if the reply has no "message" key.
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
        return "CancelResponse{" +
                "message='" + message + '\'' +
                '}';
    }
}
