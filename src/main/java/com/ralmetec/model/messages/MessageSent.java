/*
 * Reply to sending a message: Gson reads the "status" and "message" strings into these fields, and
 * callers read them through the getters.
 */
package com.ralmetec.model.messages;

import com.google.gson.annotations.SerializedName;

public class MessageSent {

    /**
     * Kept as the raw string received; this class does not check it or map it to constants.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MessageSent{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
